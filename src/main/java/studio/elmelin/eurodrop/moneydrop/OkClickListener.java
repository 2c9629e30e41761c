/*
 * Confirms the bets. It hides the three button rows so nothing more can change, then plays a clock
 * sound whose completion listener ends the round.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final EuroPlay play;

	OkClickListener(EuroPlay play) {
		this.play = play;
	}

	public void onClick(View v) {
		play.okButtonLayout.setVisibility(View.INVISIBLE);
		play.leftButtonLayout.setVisibility(View.INVISIBLE);
		play.rightButtonLayout.setVisibility(View.INVISIBLE);
		play.playSound(R.raw.dungdongho, new SoundEndListener(this));

	}
}
