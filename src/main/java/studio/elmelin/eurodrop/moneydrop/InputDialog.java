/*
 * Custom AlertDialog built from R.layout.dialog that serves either as a message box or as a
 * text-input box. The constructor inflates the view and hides the input field and both buttons.
 * Callers then call setTitle and either setMessage or showInput, plus setOkButton or
 * setCancelButton, which reveal the parts they need. A banner ad is requested unless the "noAd"
 * preference is set.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import studio.elmelin.eurodrop.c.Prefs;

public class InputDialog extends AlertDialog {
	DialogInterface.OnClickListener okListener;
	DialogInterface.OnClickListener cancelListener;
	Context context;
	View dialogView;
	View closeButton;
	TextView titleView;
	TextView messageView;
	AdView adView;
	public EditText inputField;
	Button okButton;
	Button cancelButton;

	public InputDialog(Context context) {
		super(context);
		this.context = context;
		// The layout is inflated in the constructor rather than in onCreate, so its views can be
		// filled in before the dialog is shown. onCreate then attaches this same view.
		dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog, null);
		this.titleView = (TextView) dialogView.findViewById(R.id.title);
		this.messageView=(TextView) dialogView.findViewById(R.id.txt);
		this.okButton = (Button) dialogView.findViewById(R.id.ok);
		this.cancelButton = (Button) dialogView.findViewById(R.id.cancel);
		this.inputField=(EditText) dialogView.findViewById(R.id.edt);
		this.closeButton = dialogView.findViewById(R.id.close);
		// Every optional control starts hidden and appears only when one of the setters below is
		// called.
		inputField.setVisibility(View.GONE);
		this.okButton.setVisibility(View.GONE);
		this.cancelButton.setVisibility(View.GONE);
		adView = (AdView) dialogView.findViewById(R.id.ad);
		closeButton.setOnClickListener(new CloseButtonListener(this));
		// A banner request goes out only while the stored "noAd" flag is false. Otherwise the
		// AdView is left unloaded.
		if (!Prefs.getBoolean(this.context, "noAd")) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.setAdListener(new BannerAdListener(this));
			// Start loading the ad in the background.
			adView.loadAd(adRequest);
		}
	}

	public void showInput() {
		inputField.setVisibility(View.VISIBLE);
		messageView.setVisibility(View.GONE);
	}

	public void setOkButton(String text, DialogInterface.OnClickListener okListener) {
		okButton.setVisibility(View.VISIBLE);
		okButton.setText(text);
		// A later call replaces both the stored listener and the button's click wrapper, so only
		// the last listener passed takes effect.
		this.okListener = okListener;
		okButton.setOnClickListener(new DialogButtonClickListener(this,okListener));

	}

	public void setCancelButton(String text, DialogInterface.OnClickListener cancelListener) {
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(text);
		this.cancelListener = cancelListener;
		cancelButton.setOnClickListener(new DialogDismissClickListener(this,cancelListener));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(dialogView);

		// Allow the soft keyboard to show for the input field
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE	| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	@Override
	public void setMessage(CharSequence text) {
		messageView.setText(text);
		 messageView.setVisibility(View.VISIBLE);
		 inputField.setVisibility(View.GONE);

	}

	@Override
	public void setTitle(CharSequence text) {
		titleView.setText(text);
	}

}
