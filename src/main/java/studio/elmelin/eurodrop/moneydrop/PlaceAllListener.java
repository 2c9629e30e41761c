package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;
import android.view.View;

/**
 * A long press moves all remaining money onto the selected answer.
 */
class PlaceAllListener implements View.OnLongClickListener {

	final EuroPlay play;

	PlaceAllListener(EuroPlay play) {
		this.play = play;

	}

	@Override
	public boolean onLongClick(View v) {
		if (play.soundEnabled) {
			if (play.secondaryPlayer != null) {
				play.secondaryPlayer.stop();
				play.secondaryPlayer.release();

			}
			play.secondaryPlayer = MediaPlayer.create(play.getBaseContext(), R.raw.click);
			play.secondaryPlayer.start();
		}
		// Để chắc ăn, kiểm tra hết các phương án nếu không phải người chơi đặt
		// hết tiền thì mới đặt
		if (!play.allAnswersBet() || play.bets[play.betIndex] != 0) {
			// No answer has been chosen yet: the press is consumed and nothing changes.
			if (play.betIndex < 0) {
				return true;

			} else {
				// Neu khong phai nguoi choi da dat het tien thi chap nhan dat hết
				// tiền cho phương án này
				play.bets[play.betIndex] = play.bets[play.betIndex] + play.remainingMoney;
				// Example: bet 100 and remaining 400 become bet 500 and remaining 0. The place-all
				// button hides because nothing is left to place.
				play.remainingMoney = 0;
				play.rightButtonLayout.setVisibility(View.INVISIBLE);
				play.updateMoneyDisplay();
				return true;
			}

		} else {
			// Returning false leaves the long press unconsumed, so a normal click can follow it.
			return false;
		}

	}
}
