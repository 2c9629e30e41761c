/*
 * Completion listener for the R.raw.chienthang sound from RoundResultDialogListener; when it ends,
 * showWinDialog runs on that listener's EuroPlay.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

class WinSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final RoundResultDialogListener dialogListener;

    WinSoundCompletionListener(RoundResultDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        dialogListener.play.showWinDialog();
    }
}
