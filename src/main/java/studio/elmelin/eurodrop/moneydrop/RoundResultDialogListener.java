/*
 * After refreshing money and clearing timeText, a positive remainingMoney starts another round
 * below level 8 or plays R.raw.chienthang from level 8; otherwise R.raw.thuacuoc plays, and each
 * sound's end opens the matching dialog.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class RoundResultDialogListener implements DialogInterface.OnClickListener {
    final EuroPlay play;

    RoundResultDialogListener(EuroPlay play) {
        this.play = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        play.updateMoneyDisplay();
        play.timeText.setText("");
        if (play.remainingMoney > 0) {
            if (play.level < 8) {
                play.beginRound(false);
            } else {
                play.playSound(R.raw.chienthang, new WinSoundCompletionListener(this));
            }
        } else {
            play.playSound(R.raw.thuacuoc, new LoseSoundCompletionListener(this));
        }
    }
}
