/*
 * Activity that only runs the default creation and sets no layout.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.app.Activity;
import android.os.Bundle;

public class EuroSplash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
