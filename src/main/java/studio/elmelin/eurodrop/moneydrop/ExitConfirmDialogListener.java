package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class ExitConfirmDialogListener implements DialogInterface.OnClickListener {
    final EuroPlay play;

    ExitConfirmDialogListener(EuroPlay play) {
        this.play = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        // An empty memberId asks for a nickname first. Otherwise it finishes unless
        // maybeShowRateDialog returns true, at any level.
        if (play.memberId.length() <= 0) {
            play.showNicknameDialog(new ExitConfirmClickListener(this));
        } else {
            if (!play.maybeShowRateDialog()) {
                play.finish();
            }
        }
    }
}
