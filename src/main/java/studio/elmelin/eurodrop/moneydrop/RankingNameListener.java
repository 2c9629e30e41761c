package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class RankingNameListener implements DialogInterface.OnClickListener {
	final EuroRanking ranking;


	RankingNameListener(EuroRanking ranking) {
		this.ranking = ranking;
	}

	/**
	 * The entered name is stored in ranking.nickname. Only a non-empty name starts a
	 * RankingRegisterTask.
	 */
	public void onClick(DialogInterface dialog, int which) {
		ranking.nickname=ranking.nameDialog.inputField.getText().toString();
		if (ranking.nickname.length()>0)
			new RankingRegisterTask(ranking,true).execute(new Void[0]);
	}
}
