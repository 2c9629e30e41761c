/*
 * Process-wide settings kept in mutable statics: a clock offset used for timestamps, the app id
 * encrypted into request codes, the SOAP service address and a language-changed flag.
 * applyLanguage maps the saved language code onto a locale and pushes it into the app's resources.
 */
package studio.elmelin.eurodrop.c;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class AppConfig {

	public static long clockOffset = 0L;
	public static String appId = "APP_ID_PLACEHOLDER";
	// the game server's SOAP address
	public static String serviceUrl = "http://api.quizscores.example/service.asmx";
	public static boolean languageChanged = false;

	// Applies the language saved in the preferences to the app resources
	public static void applyLanguage(Context context) {
		String language = Prefs.getString(context, Prefs.languageKey);
		Configuration config = new Configuration(context.getResources()
				.getConfiguration());
		// The codes are the app's own, e.g. "ge" selects German and "sp" Spanish; an empty or
		// unknown value falls back to English.
		if (language.equals("fr"))
			config.locale = Locale.FRENCH;
		else if (language.equals("it"))
			config.locale = Locale.ITALIAN;
		else if (language.equals("ge"))
			config.locale = Locale.GERMAN;
		else if (language.equals("sp"))
			config.locale = new Locale("es", "Spanish");
		else if (language.equals("pt"))
			config.locale = new Locale("pt", "Portuguese");
		else
			config.locale = Locale.ENGLISH;
		context.getResources().updateConfiguration(config,
				context.getResources().getDisplayMetrics());
	}
}
