package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final EuroPlay play;

    RetryDialogListener(EuroPlay play) {
        this.play = play;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Restores carriedMoney as the balance and sets helpShown before the top pane hides.
        play.remainingMoney = play.carriedMoney;
        play.shareScreenshot();
        play.helpShown = true;
        play.hideTopPane();
    }
}
