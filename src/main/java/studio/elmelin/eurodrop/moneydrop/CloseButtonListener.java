/*
 * Closes an InputDialog and reports the close to one listener: the cancel listener while the
 * cancel button is visible, otherwise the ok listener, both with which 0.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final InputDialog dialog;

    CloseButtonListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelButton.getVisibility() == View.VISIBLE) {
            dialog.cancelListener.onClick(dialog, 0);
        } else {
            dialog.okListener.onClick(dialog, 0);
        }
    }
}
