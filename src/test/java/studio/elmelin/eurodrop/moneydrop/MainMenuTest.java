/*
 * Checks the main menu screen and the plain text screens under Robolectric. On setup, the menu's
 * private "player" must be playing. Each of the four buttons must start its matching activity, and
 * the contact button must open the team URL as an ACTION_VIEW intent. The rule and contact screens
 * must show text beginning "Rules" and "Contact". The splash screen must open without finishing
 * and without a txtRule view.
 */
package studio.elmelin.eurodrop.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import studio.elmelin.eurodrop.c.Prefs;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Before
	public void setUp() throws Exception {
		Host.start();
		// English is stored before each test, so the expected "Rules" and "Contact" texts come
		// from the English resources.
		Prefs.saveString(RuntimeEnvironment.getApplication(), Prefs.languageKey, "en");
	}

	@Test
	public void menuPlaysItsSoundAndOpensEachScreen() {
		EuroMain main = Robolectric.buildActivity(EuroMain.class).setup().get();
		// The field is private, so it is read by reflection. Host.start gives every sound a 500 ms
		// length, so the player is still playing right after setup.
		assertTrue(((MediaPlayer) ReflectionHelpers.getField(main, "player")).isPlaying());
		int[] buttons = { R.id.btnRule, R.id.btnHighScores, R.id.btnPlay, R.id.btnSettings };
		Class<?>[] screens = { EuroRule.class, EuroRanking.class, EuroPlay.class, EuroSettings.class };
		// The buttons and screens pair by index. getNextStartedActivity takes each intent off the
		// queue, so every pass sees only the intent from its own click.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		main.findViewById(R.id.btnContact).performClick();
		Intent contact = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, contact.getAction());
		assertEquals(main.getString(R.string.url_team), contact.getDataString());
	}

	@Test
	public void rulesAndContactShowTheirHtmlTextAndTheSplashOpensBlank() {
		TextView rule = Robolectric.buildActivity(EuroRule.class).setup().get().findViewById(R.id.txtRule);
		assertTrue(rule.getText().toString().startsWith("Rules"));
		TextView contact = Robolectric.buildActivity(EuroContact.class).setup().get()
				.findViewById(R.id.txtContact);
		assertTrue(contact.getText().toString().startsWith("Contact"));
		Activity splash = Robolectric.buildActivity(EuroSplash.class).setup().get();
		// Both conditions are checked together: the splash must still be running after setup and
		// must not contain the rule screen's text view.
		assertTrue(!splash.isFinishing() && splash.findViewById(R.id.txtRule) == null);
	}
}
