/*
 * Completion listener for the sound RoundResultDialogListener plays when remainingMoney is not
 * positive; once it ends, showDefeatDialog runs on that listener's EuroPlay.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

class LoseSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final RoundResultDialogListener dialogListener;

    LoseSoundCompletionListener(RoundResultDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        dialogListener.play.showDefeatDialog();
    }
}
