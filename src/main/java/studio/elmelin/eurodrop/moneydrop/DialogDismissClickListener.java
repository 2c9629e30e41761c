/*
 * Runs the wrapped DialogInterface listener for a view click with the InputDialog and which 0,
 * then dismisses that dialog unless it is already gone, so the listener may close it itself.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final InputDialog dialog;
    private final DialogInterface.OnClickListener listener;

    DialogDismissClickListener(InputDialog dialog, DialogInterface.OnClickListener listener) {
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
