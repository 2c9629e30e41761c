/*
 * Bridges a view click to a DialogInterface listener on an InputDialog: the listener runs first
 * with which 0, then the dialog is dismissed only if the listener left it showing.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;
import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final InputDialog dialog;
    private final DialogInterface.OnClickListener listener;

    DialogButtonClickListener(InputDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(dialog, 0);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
