/*
 * Drives language choice through the first-start picker, the main menu and the settings screen,
 * and checks that the stored code, the visible labels and the flag and sound icons agree. The
 * first test follows one path: French is picked at first start, the menu is opened, and German is
 * then chosen in settings. The menu is paused while settings is open and is read again after it
 * resumes. The second test stores each code in turn and opens a fresh settings screen for each,
 * since the icons are checked right after setup.
 */
package studio.elmelin.eurodrop.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import studio.elmelin.eurodrop.c.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
	Application app;
	/**
	 * The six flag image ids that assertLanguageOn walks through. Each test expects exactly one of
	 * them to show the "on" drawable.
	 */
	static final int[] flags = { R.id.imgEnglish, R.id.imgFrench, R.id.imgGer, R.id.imgItalian, R.id.imgSpain,
			R.id.imgPor };

	@Before
	public void setUp() throws Exception {
		Host.start();
		app = RuntimeEnvironment.getApplication();
	}

	static String label(Activity activity, int id, int child) {
		// The child at the given index must be a TextView, or the cast throws and the test fails.
		return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(child)).getText().toString();
	}

	static void assertIcon(Activity activity, int id, int drawable) {
		// Compares the resource id the ImageView's drawable was created from, rather than
		// comparing drawable objects.
		assertEquals(drawable,
				shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
	}

	static void assertLanguageOn(Activity settings, int on) {
		for (int flag : flags)
			assertIcon(settings, flag, flag == on ? R.drawable.setting_lang_on : R.drawable.setting_lang_off);
	}

	@Test
	public void frenchFromTheFirstStartThenGermanFromSettingsRebuildsTheMenu() {
		EuroSelectLanguage picker = Robolectric.buildActivity(EuroSelectLanguage.class).setup().get();
		picker.findViewById(R.id.btnLangFr).performClick();
		// The menu is built from the intent the picker started, so it is launched exactly as the
		// picker asked.
		ActivityController<EuroMain> menu = Robolectric
				.buildActivity(EuroMain.class, shadowOf(picker).getNextStartedActivity()).setup();
		assertEquals("Règles", label(menu.get(), R.id.btnRule, 0));

		menu.get().findViewById(R.id.btnSettings).performClick();
		// The menu stays paused while settings changes the language. Its label is read again only
		// after resume, when it must read "Regeln".
		menu.pause();
		EuroSettings settings = Robolectric
				.buildActivity(EuroSettings.class, shadowOf(menu.get()).getNextStartedActivity()).setup().get();
		assertLanguageOn(settings, R.id.imgFrench);
		assertEquals("Son", label(settings, R.id.llSound, 1));
		settings.findViewById(R.id.llGer).performClick();
		assertEquals("ge", Prefs.getString(app, Prefs.languageKey));
		assertEquals("Ton", label(settings, R.id.llSound, 1));
		assertLanguageOn(settings, R.id.imgGer);

		// Sound starts on, and one click on its row must both store false and swap the icon.
		assertIcon(settings, R.id.imgSound, R.drawable.setting_sound_on);
		settings.findViewById(R.id.llSound).performClick();
		assertFalse(Prefs.getBoolean(app, Prefs.soundKey));
		assertIcon(settings, R.id.imgSound, R.drawable.setting_sound_off);

		menu.resume();
		assertEquals("Regeln", label(menu.get(), R.id.btnRule, 0));
	}

	@Test
	public void settingsIconsFollowTheStoredCodeAnEmptyOneCountingAsEnglish() {
		// The codes pair with the on array by index, and an empty code must light the English flag
		// just as "en" does.
		String[] codes = { "", "en", "fr", "ge", "it", "sp", "pt" };
		int[] on = { R.id.imgEnglish, R.id.imgEnglish, R.id.imgFrench, R.id.imgGer, R.id.imgItalian,
				R.id.imgSpain, R.id.imgPor };
		for (int i = 0; i < codes.length; i++) {
			Prefs.saveString(app, Prefs.languageKey, codes[i]);
			assertLanguageOn(Robolectric.buildActivity(EuroSettings.class).setup().get(), on[i]);
		}
	}
}
