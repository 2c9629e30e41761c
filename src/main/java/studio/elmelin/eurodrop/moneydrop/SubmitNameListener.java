package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class SubmitNameListener implements DialogInterface.OnClickListener {
	final EuroPlay play;


	SubmitNameListener(EuroPlay play) {
		this.play = play;
	}

	/**
	 * The entered name is stored in play.nickname even when empty. Only a non-empty name
	 * starts a SubmitTask.
	 */
	public void onClick(DialogInterface dialog, int which) {
		play.nickname=play.dialog.inputField.getText().toString();
		if (play.nickname.length()>0)
		new SubmitTask(play, true).execute(new Void[0]);
	}
}
