/*
 * Ranking screen with two tabs: a ranking list filled by RankingTask in the background, and the
 * player's own records. The records are a JSON array stored in Prefs under recordKey plus the
 * language code, where English uses no suffix. On creation, a player with no saved memberId is
 * first asked for a nickname through InputDialog, with RankingNameListener on its OK button;
 * otherwise the ranking loads at once. The selected flag tracks the visible tab, so tapping the
 * tab already shown does nothing.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import studio.elmelin.eurodrop.c.Prefs;

public class EuroRanking extends Activity implements View.OnClickListener {
	private LinearLayout llBangxephang, llThanhtich, llBack;
	private TextView txtBangxephang, txtThanhtich;
	ListView lstBangxephang;
	private ListView lstThanhtich;
	private boolean selected = true;
	Context context;
	InputDialog nameDialog;
	String memberId, nickname;

	/**
	 * Treats money as millions: 2500 gives "2 milliard € 500 million €", while 750 gives " 750
	 * million €" with the leading space from the initial value.
	 */
	final String formatMoney(int money) {
		String r = " ";
		int mil = money / 1000;
		if (mil > 0) {
			r = mil + " milliard \u20ac ";
		}
		r += (money - mil * 1000) + " million \u20ac";
		return r;
	}
	final void loadRanking() {
		//Load ranking in the background
		new RankingTask(EuroRanking.this).execute(new Void[0]);
	}
	
	private void initViews() {
		llBangxephang = (LinearLayout)findViewById(R.id.llBangxephang);
		llThanhtich = (LinearLayout)findViewById(R.id.llThanhtich);
		llBack = (LinearLayout)findViewById(R.id.llBack);
		txtBangxephang = (TextView)findViewById(R.id.txtBangxephang);
		txtThanhtich = (TextView)findViewById(R.id.txtThanhtich);
		lstBangxephang = (ListView)findViewById(R.id.lstBangxephang);
		lstThanhtich = (ListView)findViewById(R.id.lstThanhtich);
		
		llBangxephang.setOnClickListener(this);
		llThanhtich.setOnClickListener(this);
		llBack.setOnClickListener(this);
		//Get data from app
		String suffix=Prefs.getString(context, Prefs.languageKey);
		// English records live under the bare recordKey.
		if (suffix.equals("en")) suffix="";
		String key=Prefs.recordKey+suffix;
		try {
			JSONArray localRanking=new JSONArray(
						Prefs.getString(context,	key));
			LocalRankingAdapter adapter=new LocalRankingAdapter(EuroRanking.this,context,localRanking);
			lstThanhtich.setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	final void showNicknameDialog() {
		nameDialog=new InputDialog(this);
		nameDialog.setOkButton(getText(R.string.xong).toString(),
				new RankingNameListener(EuroRanking.this));
		nameDialog.setTitle(getString(R.string.nhapnickname));
		nameDialog.setCancelable(true);
		nameDialog.showInput();
		nameDialog.show();
	}
	@Override
	public void onClick(View v) {
		// selected is true while the ranking tab is shown; each branch only switches colours and
		// visibility when the other tab is active.
		if(v.getId() == llBangxephang.getId() && !selected) {
			txtBangxephang.setTextColor(getResources().getColor(R.color.text_type_rank_select));
			txtThanhtich.setTextColor(getResources().getColor(R.color.text_type_rank_unselect));
			lstBangxephang.setVisibility(View.VISIBLE);
			lstThanhtich.setVisibility(View.GONE);
			selected = true;
		}
		if(v.getId() == llThanhtich.getId() && selected) {
			txtBangxephang.setTextColor(getResources().getColor(R.color.text_type_rank_unselect));
			txtThanhtich.setTextColor(getResources().getColor(R.color.text_type_rank_select));
			lstBangxephang.setVisibility(View.GONE);
			lstThanhtich.setVisibility(View.VISIBLE);
			selected = false;
		}
		if(v.getId() == llBack.getId()) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);
		context = this;
		initViews();
		memberId = Prefs.getString(context, Prefs.memberIdKey);
		// An empty memberId means no nickname has been registered yet, so the ranking waits for
		// the dialog.
		if (memberId.length() == 0) {
			showNicknameDialog();
		} else {
			loadRanking();
		}
	}

}
