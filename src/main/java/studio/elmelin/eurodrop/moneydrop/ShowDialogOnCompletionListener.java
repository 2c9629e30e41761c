/*
 * Completion listener that shows the InputDialog it was given as soon as the playing sound ends,
 * whichever player reports it.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

class ShowDialogOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final EuroPlay play;
    private final InputDialog dialog;

    ShowDialogOnCompletionListener(EuroPlay play, InputDialog dialog) {
        this.play = play;
        this.dialog = dialog;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        dialog.show();
    }
}
