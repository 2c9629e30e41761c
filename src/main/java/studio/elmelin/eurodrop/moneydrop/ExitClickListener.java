/*
 * From level 5 the view click finishes EuroPlay only when maybeShowRateDialog returns false; below
 * level 5 it finishes at once.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ExitDialogListener parent;

    ExitClickListener(ExitDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.play.level >= 5) {
            if (!parent.play.maybeShowRateDialog()) {
                parent.play.finish();
            }
        } else
            parent.play.finish();
    }
}
