package studio.elmelin.eurodrop.moneydrop;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Crypto;
import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.QuizDatabase;
import studio.elmelin.eurodrop.c.WebService;

/**
 * Fetches server time and registers the player name when needed. On return it reports the
 * registration result or saves the score.
 */
public class SubmitTask extends AsyncTask {
	private ProgressDialog progressDialog;
	private String response;
	private boolean showProgress;
	final EuroPlay play;

	public SubmitTask(EuroPlay play, boolean showProgress) {
		super();
		this.play = play;
		this.showProgress=showProgress;
	}

	protected String submitRequest(Void... arg0) {
		QuizDatabase db = new QuizDatabase(play);
		db.close();
		try {
			WebService ws = new WebService();
			response = ws.fetchTimes();
			// The local clock minus the server value is stored so RankingTask can later derive
			// that value without a request. Example: local 10000 and server 4000 give 6000. At
			// local 12000 the derived value is 6000.
			AppConfig.clockOffset = System.currentTimeMillis() - Long.valueOf(response);
			// Registration runs only with showProgress, a non-empty name, and memberId empty or
			// "-1".
			if (showProgress)
			if (play.nickname.length() > 0 && (play.memberId.length() == 0  || play.memberId.equals("-1"))) {
				String token = Crypto.encrypt(AppConfig.appId, response);
				play.memberId = ws.registerMember(play.context, token, play.nickname);
			}
			Thread.sleep(1000);

		} catch (Exception e1) {
			// Any failure is printed and swallowed. The current memberId is still returned.
			e1.printStackTrace();
		}
		return play.memberId;
	}

	protected void handleResponse(String result) {
		if (showProgress) progressDialog.dismiss();
		// Without showProgress only saveScore runs.
		if (showProgress) {
			// Empty memberId shows a connection message. "0" and "-1" show a message and go
			// through play.showNicknameDialog. Any other value is saved as the member id before
			// continuing.
			if (play.memberId.length() > 0) {
				if (play.memberId.equals("0")) {
					Toast.makeText(play.context, play.getString(R.string.coloixayra), Toast.LENGTH_SHORT).show();
					play.showNicknameDialog(play.pendingClickListener);
				} else if (play.memberId.equals("-1")) {
					Toast.makeText(play.context, play.getString(R.string.tendatontai), Toast.LENGTH_SHORT).show();
					play.showNicknameDialog(play.pendingClickListener);
				} else {
					Prefs.saveString(this.play.context, Prefs.memberIdKey, play.memberId);
					play.pendingClickListener.onClick(null);
				}
			} else {
				Toast.makeText(play.context, play.getString(R.string.loiketnoi), Toast.LENGTH_SHORT).show();
				play.pendingClickListener.onClick(null);

			}
		}else play.saveScore();
	}

	/** Gọi nền; */
	@Override
	protected Object doInBackground(Object... arg0) {
		return submitRequest((Void[])arg0);
	}

	/** Ghi đè từ lớp AsyncTask */
	@Override
	protected void onPostExecute(Object result) {
		/** Lấy trả về  */
		handleResponse((String)result);
	}

	/** Hiển thị hộp thoại tiến độ trước khi bắt đầu background task*/

	@Override
	protected void onPreExecute() {
		/** Hiển thị hộp thoại tiến độ */
		if (showProgress) {
			// Created only with showProgress, and handleResponse dismisses it under the same
			// condition.
			progressDialog = new ProgressDialog(play.context);
			progressDialog.setMessage(play.getString(R.string.dangtai));
			progressDialog.show();
		}
	}



}
