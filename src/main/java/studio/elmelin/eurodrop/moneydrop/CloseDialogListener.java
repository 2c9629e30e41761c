/*
 * Dialog button handler that finishes EuroPlay whichever button was pressed, ignoring the which
 * argument.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final EuroPlay play;

    CloseDialogListener(EuroPlay play) {
        this.play = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        play.finish();
    }
}
