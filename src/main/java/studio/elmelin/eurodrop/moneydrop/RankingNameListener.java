package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class RankingNameListener implements DialogInterface.OnClickListener {
	final EuroRanking ranking;


	RankingNameListener(EuroRanking ranking) {
		this.ranking = ranking;
	}

	/**
	 * The entered name is stored in ranking.nickname. Only a non-empty name starts a
	 * RankingTask2.
	 */
	public void onClick(DialogInterface dialog, int which) {
		ranking.nickname=ranking.nameDialog.inputField.getText().toString();
		if (ranking.nickname.length()>0)
			new RankingTask2(ranking,true).execute(new Void[0]);
	}
}
