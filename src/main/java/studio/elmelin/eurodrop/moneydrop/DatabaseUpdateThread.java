/*
 * Background thread that syncs the clock with the web service and fetches the per-language
 * database versions. It downloads the file only for the language stored in Prefs, when the
 * server's Status is not 0 and the saved version differs. The server timestamp sets
 * AppConfig.clockOffset and is also passed to Crypto.encrypt, whose result goes with the version
 * request.
 */
package studio.elmelin.eurodrop.moneydrop;

import org.json.JSONArray;
import org.json.JSONObject;

import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Crypto;
import studio.elmelin.eurodrop.c.Downloader;
import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.WebService;

public class DatabaseUpdateThread extends Thread {
    final EuroMain main;

    public DatabaseUpdateThread(EuroMain main) {
        this.main = main;
    }

    public void run() {
        try {
            WebService ws = new WebService();
            String timestamp = ws.fetchTimes();
            // Example: a local time of 1000500 and a timestamp of "1000000" give an offset of 500.
            AppConfig.clockOffset = System.currentTimeMillis() - Long.valueOf(timestamp);

            String hashed = Crypto.encrypt(AppConfig.appId, timestamp);
            String result = ws.fetchDbVersion(hashed);

            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); ++i) {
                JSONObject langObject = array.getJSONObject(i);
                String code = langObject.getString("CountryCode");
                String version = langObject.getInt("Version") + "";

                // Download a newer database for the selected language only
                if (code.equalsIgnoreCase(Prefs.getString(main.context, Prefs.languageKey))) {
                    // Versions compare as strings, so an int 3 becomes "3"; a missing saved
                    // version never equals it and triggers the download.
                    if (langObject.getInt("Status") != 0 && !Prefs.getString(main, "version" + code).equals(version)) {
                        String fileName = main.getFilesDir() + "/db." + code.toLowerCase();
                        if (Downloader.downloadFile(langObject.getString("File"), fileName)) {
                            // Version and update flag are saved only after a successful download,
                            // so a failed one is retried on the next run.
                            Prefs.saveString(main, "version" + code, version);
                            Prefs.saveBoolean(main, "update" + code.toLowerCase(), true);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any failure, such as a non-numeric timestamp or malformed JSON, ends the pass here
            // with saved versions untouched.
            e.printStackTrace();
        }
    }

}
