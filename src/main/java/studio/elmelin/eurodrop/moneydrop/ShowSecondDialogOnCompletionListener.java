/*
 * Behaves like ShowDialogOnCompletionListener: when the MediaPlayer reports completion, the
 * InputDialog passed at construction is shown, whatever player called it.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

class ShowSecondDialogOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final EuroPlay play;
    private final InputDialog dialog;

    ShowSecondDialogOnCompletionListener(EuroPlay play, InputDialog dialog) {
        this.play = play;
        this.dialog = dialog;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        dialog.show();
    }
}
