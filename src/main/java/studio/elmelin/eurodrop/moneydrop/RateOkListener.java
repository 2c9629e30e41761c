package studio.elmelin.eurodrop.moneydrop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import studio.elmelin.eurodrop.c.Prefs;

/**
 * The rate prompt's OK: it is not asked again, the store page opens and the screen ends.
 */
class RateOkListener implements DialogInterface.OnClickListener {
	final EuroPlay play;

	RateOkListener(EuroPlay play) {
		this.play = play;
	}

	public void onClick(DialogInterface dialog, int which) {
		Prefs.saveBoolean(play, "DontAskRate", true);
		play.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ play.getPackageName())));
		play.finish();
	}
}
