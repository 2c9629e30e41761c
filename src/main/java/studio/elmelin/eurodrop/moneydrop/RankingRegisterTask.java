/*
 * AsyncTask that syncs the clock with the web service, may register the nickname for a member id,
 * and then loads the ranking or asks for a nickname again. With showDialog false it only syncs the
 * clock, waits a second and loads the ranking. With showDialog true a progress dialog covers the
 * work and memberId decides the outcome: empty, "0" or "-1" show a toast and reopen the nickname
 * dialog, any other value is saved to Prefs before the ranking loads.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Crypto;
import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.QuizDatabase;
import studio.elmelin.eurodrop.c.WebService;

public class RankingRegisterTask extends AsyncTask<Void, Void, String> {
    private ProgressDialog progressDialog;
    private String timestamp;
    final EuroRanking ranking;
    private boolean showDialog;

    public RankingRegisterTask(EuroRanking ranking, boolean showDialog) {
        this.ranking = ranking;
        this.showDialog = showDialog;
    }

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            progressDialog = new ProgressDialog(ranking.context);
            progressDialog.setMessage(ranking.getString(R.string.dangtai));
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // A QuizDatabase is created and closed at once; nothing from it is used here.
        QuizDatabase quizDb = new QuizDatabase(ranking);
        quizDb.close();

        try {
            WebService ws = new WebService();
            timestamp = ws.fetchTimes();
            AppConfig.clockOffset = System.currentTimeMillis() - Long.valueOf(timestamp);

            // Register the nickname only when none has been assigned yet
            if (showDialog && ranking.nickname.length() > 0) {
                // Registers only when there is no member id yet or the last attempt returned "-1";
                // any other value is kept.
                if (ranking.memberId.length() == 0 || ranking.memberId.equals("-1")) {
                    String hashed = Crypto.encrypt(AppConfig.appId, timestamp);
                    String result = ws.registerMember(ranking.context, hashed, ranking.nickname);
                    // The raw server reply becomes memberId on the background thread;
                    // onPostExecute reads that field rather than its result argument.
                    ranking.memberId = result;
                }
            }
            // Waits one second whether or not registration ran; an exception before it skips the
            // wait.
            Thread.sleep(1000L);
        } catch (Exception e) {
            // On failure memberId keeps its previous value, so an empty id still leads to the
            // R.string.loiketnoi toast.
            e.printStackTrace();
        }
        return ranking.memberId;
    }

    @Override
    protected void onPostExecute(String result) {
        if (showDialog) {
            progressDialog.dismiss();
        }
        if (showDialog) {
            if (ranking.memberId.length() > 0) {
                if (ranking.memberId.equals("0")) {
                    Toast.makeText(ranking.context, ranking.getString(R.string.coloixayra), Toast.LENGTH_SHORT).show();
                    ranking.showNicknameDialog();
                } else if (ranking.memberId.equals("-1")) {
                    Toast.makeText(ranking.context, ranking.getString(R.string.tendatontai), Toast.LENGTH_SHORT).show();
                    ranking.showNicknameDialog();
                } else {
                    Prefs.saveString(ranking.context, Prefs.memberIdKey, ranking.memberId);
                    ranking.loadRanking();
                }
            } else {
                Toast.makeText(ranking.context, ranking.getString(R.string.loiketnoi), Toast.LENGTH_SHORT).show();
                ranking.showNicknameDialog();
            }
        } else {
            ranking.loadRanking();
        }
    }
}
