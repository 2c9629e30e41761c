/*
 * Checks EuroSelectLanguage. On a first start it stays open with six language buttons; a click
 * saves that language's code in Prefs, finishes the screen and starts EuroMain. Once a language is
 * saved, a new picker finishes at once and starts EuroMain.
 */
package studio.elmelin.eurodrop.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import studio.elmelin.eurodrop.c.Prefs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartPicksALanguageLaterStartsGoStraightToTheMenu() {
		EuroSelectLanguage picker = Robolectric.buildActivity(EuroSelectLanguage.class).setup().get();
		assertFalse(picker.isFinishing());
		for (int id : new int[] { R.id.btnLangEn, R.id.btnLangFr, R.id.btnLangGe, R.id.btnLangIt,
				R.id.btnLangPt, R.id.btnLangSp })
			assertTrue(picker.findViewById(id).isShown());
		picker.findViewById(R.id.btnLangIt).performClick();
		assertEquals("it", Prefs.getString(picker, Prefs.languageKey));
		assertTrue(picker.isFinishing());
		Intent next = shadowOf(picker).getNextStartedActivity();
		assertEquals(EuroMain.class.getName(), next.getComponent().getClassName());

		// This second picker, in the same test, sees the "it" saved above and skips the choice.
		EuroSelectLanguage again = Robolectric.buildActivity(EuroSelectLanguage.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(EuroMain.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
