/*
 * View click handler passed to showNicknameDialog by ExitConfirmDialogListener; it finishes
 * EuroPlay unless maybeShowRateDialog returns true, with no level check.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;

class ExitConfirmClickListener implements View.OnClickListener {
    final ExitConfirmDialogListener parent;

    ExitConfirmClickListener(ExitConfirmDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        if (!parent.play.maybeShowRateDialog()) {
            parent.play.finish();
        }
    }
}
