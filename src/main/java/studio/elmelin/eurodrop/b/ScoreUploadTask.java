/*
 * Uploads the player's positive and negative counts to the score service off the main thread.
 * doInBackground runs uploadScore, which builds a timestamp, encrypts it with the app id, reads
 * the stored member id and calls WebService.submitScore; onPostExecute then passes the null result
 * to the empty onResult hook.
 */
package studio.elmelin.eurodrop.b;

import android.content.Context;
import android.os.AsyncTask;

import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Crypto;
import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.WebService;

public class ScoreUploadTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private int negative;
	private int positive;

	/**
	 * Constructor
	 */
	public ScoreUploadTask(Context context, int positive, int negative) {
		this.context = context;
		this.positive = positive;
		this.negative = negative;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Void uploadScore(Void... args) {
		try {
			WebService service = new WebService();
			String time = "";
			// A nonzero offset means the time is taken from the device clock minus that offset;
			// zero means the server's time is fetched instead.
			if (AppConfig.clockOffset != 0) {
				time += "" + (System.currentTimeMillis() - AppConfig.clockOffset);
			} else
				time = service.fetchTimes();

			String code = Crypto.encrypt(AppConfig.appId, time);
			// An empty or non-numeric stored member id throws here, and like every failure in this
			// block it is only printed, so nothing is sent.
			int memberId = Integer.valueOf(Prefs.getString(context,
					Prefs.memberIdKey));
			service.submitScore(context, code, memberId, positive, negative);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onResult(Void result) {
	}

	@Override
	protected Void doInBackground(Void... args) {
		return uploadScore(args);
	}

	@Override
	protected void onPostExecute(Void result) {
		onResult(result);
	}
}
