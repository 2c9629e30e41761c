/*
 * Dialog button handler that calls finish on EuroPlay for any button, like CloseDialogListener.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final EuroPlay play;

    FinishDialogListener(EuroPlay play) {
        this.play = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        play.finish();
    }
}
