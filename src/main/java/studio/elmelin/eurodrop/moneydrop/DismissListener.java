/*
 * Dialog button callback that closes the dialog whose button was pressed and does nothing else.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final EuroPlay play;


	DismissListener(EuroPlay play) {
		this.play = play;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
