package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final EuroPlay play;

    ExitDialogListener(EuroPlay play) {
        this.play = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        // An empty memberId asks for a nickname first, and ExitClickListener then repeats the
        // exit below. From level 5 a rate dialog may be offered.
        if (play.memberId.length() <= 0) {
            play.showNicknameDialog(new ExitClickListener(this));
        } else {
            if (play.level >= 5) {
                if (!play.maybeShowRateDialog()) {
                    play.finish();
                }
            } else
                play.finish();
        }
    }
}
