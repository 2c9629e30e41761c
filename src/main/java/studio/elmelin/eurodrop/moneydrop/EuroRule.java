/*
 * Shows the rules screen by rendering an HTML-formatted string resource as styled text in one
 * TextView.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class EuroRule extends Activity {
	TextView txtRule;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rule);
		txtRule = (TextView) findViewById(R.id.txtRule);
		String str = getString(R.string.txtluatchoi);
		txtRule.setText(Html.fromHtml(str));
	}

}
