package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;
import android.view.View;

/**
 * A long press takes back the whole bet on the selected answer and returns it to remaining money.
 */
class TakeBackAllListener implements View.OnLongClickListener {
	final EuroPlay play;

	TakeBackAllListener(EuroPlay play) {
		this.play = play;

	}

	@Override
	public boolean onLongClick(View v) {
		if (play.soundEnabled) {
			// The previous click sound is stopped and released before a new player is created for this
			// press.
			if (play.secondaryPlayer != null) {
				play.secondaryPlayer.stop();
				play.secondaryPlayer.release();

			}
			play.secondaryPlayer = MediaPlayer.create(play.getBaseContext(), R.raw.click);
			play.secondaryPlayer.start();

		}
		// betIndex is -1 until an answer is chosen, and then nothing is refunded. Example:
		// remaining 200 and bet 300 become remaining 500 and bet 0.
		if (play.betIndex >= 0) {
			play.remainingMoney = play.remainingMoney + play.bets[play.betIndex];
			play.bets[play.betIndex] = 0;
			play.leftButtonLayout.setVisibility(View.INVISIBLE);
			play.updateMoneyDisplay();

		}
		return true;

	}

}
