/*
 * Fetches the member's rank and the ranking table in the background. The request carries a token
 * built from the server time. On the UI thread it parses the JSON reply into Score objects and
 * sets an OnlineRankingAdapter on the list. A progress dialog is shown in onPreExecute and
 * dismissed in showRanking.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import studio.elmelin.eurodrop.a.Score;
import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Crypto;
import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.WebService;

/**
 * Loads the member's rank and the ranking table, then shows them in ranking.lstBangxephang.
 */
class RankingTask extends AsyncTask {
	final EuroRanking ranking;
	ProgressDialog progressDialog;
	RankingTask(EuroRanking ranking){
		this.ranking=ranking;
	}
	protected String fetchRanking(Void... arg0) {
		String result="";

		try {
			WebService ws = new WebService();
			String response;
			// Lấy thời gian đã lưu ở màn hình play và cộng thêm thời gian kể từ màn hình play
			if (AppConfig.clockOffset!=0) {
				long curTime = System.currentTimeMillis();
				// AppConfig.clockOffset holds local time minus server time, so subtracting it
				// estimates server time without a network call. For example, local 10000 with an
				// offset of 3000 gives 7000. An offset of 0 falls through to fetchTimes.
				long serverTime = (curTime - AppConfig.clockOffset);
				response = serverTime+"";
			}
			else response = ws.fetchTimes();
			// The server time string is encrypted with AppConfig.appId and sent with the stored
			// member id to rankMember.
			String token = Crypto.encrypt(AppConfig.appId, response);
			String id = Prefs.getString(ranking.context, Prefs.memberIdKey);
			result = ws.rankMember(ranking.context, id, token);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return result;
	}

	protected void showRanking(String result) {
		// Dismissed first so the dialog closes on every path, including the empty result and parse
		// errors.
		progressDialog.dismiss();
		try {
			if (result.length()>0) {
				ArrayList<Score> scores = new ArrayList<Score>();
				JSONObject obj = new JSONObject(result);
				String rank=obj.getString("Rank");
				// Defaults to 1000 when the server sends an empty Rank. A non-numeric Rank throws,
				// is caught below, and no adapter is set.
				int currentRank=1000;
				if (rank.length()>0) currentRank=Integer.valueOf(rank);
				JSONArray arr = obj.getJSONArray("RankTable");
				if (arr.length()>0)
					for (int i = 0; i < arr.length(); i++) {
						JSONObject o= arr.getJSONObject(i);
						Score score=new Score();
						score.setRank(o.getInt("Rank"));
						score.setName(o.getString("Name"));
						score.setNegative(o.getInt("ScoreNegative"));
						score.setPositive(o.getInt("ScorePositive"));
						scores.add(score);
					}

				OnlineRankingAdapter rankingAdapter=new OnlineRankingAdapter(ranking,ranking.context,scores,currentRank);
				// The new adapter replaces any list shown before.
				ranking.lstBangxephang.setAdapter(rankingAdapter);
			} else
					Toast.makeText(ranking.context, ranking.getString(R.string.loiketnoi), Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/** Gọi nền */
	@Override
	protected Object doInBackground(Object... arg0) {
		return fetchRanking((Void[])arg0);
	}

	/** Ghi đè từ AsyncTask class */
	@Override
	protected void onPostExecute(Object result) {
		showRanking((String)result);
	}
	/** Hiển thị hộp thoại tiến trình trước khi bắt đầu background task */
	@Override
	protected void onPreExecute() {
		// Created on the UI thread before the background work starts. showRanking dismisses it.
		progressDialog= new ProgressDialog(ranking.context);
		progressDialog.setMessage(ranking.getString(R.string.dangtai));
		progressDialog.show();
	}

}
