/*
 * Shows a contact screen whose text is a string resource containing HTML markup, which
 * Html.fromHtml turns into styled text for the single TextView.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class EuroContact extends Activity {
	private TextView txtContact;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);
		txtContact = (TextView)findViewById(R.id.txtContact);
		String str = getString(R.string.txtlienhe);
		txtContact.setText(Html.fromHtml(str));
	}

}
