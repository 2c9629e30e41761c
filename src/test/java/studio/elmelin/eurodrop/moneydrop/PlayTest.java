/*
 * Robolectric tests that play EuroPlay from the main menu, plus static helpers that PlayRulesTest
 * also imports. The tests cover eight right answers leading to the win, a wrong all-in that is
 * helped once and then lost, and switching sound off while a sound ends. The helpers map an index
 * to one of the four answer layouts and find the right answer's slot. After a click they call
 * Host.idle(6000) before reading the latest dialog.
 */
package studio.elmelin.eurodrop.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import studio.elmelin.eurodrop.c.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	Application app;

	@Before
	public void setUp() throws Exception {
		Host.start();
		app = RuntimeEnvironment.getApplication();
		Prefs.saveString(app, Prefs.languageKey, "en");
	}

	/**
	 * EuroPlay is built from the very intent that the menu's Play button started, so it starts as
	 * it would from the menu.
	 */
	static EuroPlay startFromMenu() {
		EuroMain main = Robolectric.buildActivity(EuroMain.class).setup().get();
		main.findViewById(R.id.btnPlay).performClick();
		return Robolectric.buildActivity(EuroPlay.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	// Picks the first topic and waits until the question's clock runs.
	static void chooseTopic(EuroPlay play) {
		play.topicOneLayout.performClick();
		Host.idle(6000);
	}

	/**
	 * Index 0 to 3 picks a slot in screen order; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static View slot(EuroPlay play, int i) {
		return new View[] { play.screenOneLayout, play.screenTwoLayout, play.screenThreeLayout,
				play.screenFourLayout }[i];
	}

	/**
	 * Two answers sit in the middle slots, so rightIndex 0 or 1 becomes slot 1 or 2; with three or
	 * four answers, rightIndex is the slot itself.
	 */
	static int rightSlot(EuroPlay play) {
		return play.rightIndex + (play.answers.size() == 2 ? 1 : 0);
	}

	static InputDialog latestDialog() {
		return (InputDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Fails unless OK is visible, then returns the dialog that the click brought after Host.idle.
	 */
	static InputDialog pressOk(EuroPlay play) {
		assertEquals(View.VISIBLE, play.okButtonLayout.getVisibility());
		play.okButtonLayout.performClick();
		Host.idle(6000);
		return latestDialog();
	}

	// From level 5 leaving may bring the rate prompt, drawn from the clock 3 times in 10: leaving
	// is tried until it comes, and the screen must stay open behind it, else close.
	static void leaveUntilRatePrompt(EuroPlay play, Runnable leave) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			// Clears the finishing flag left by the last try, so each try is judged on its own.
			shadowOf(play).resetIsFinishing();
			Dialog before = ShadowDialog.getLatestDialog();
			leave.run();
			// A new latest dialog means that this try brought the prompt.
			if (ShadowDialog.getLatestDialog() != before) {
				assertEquals(play.getString(R.string.rate), latestDialog().messageView.getText().toString());
				assertFalse(play.isFinishing());
				return;
			}
			assertTrue(play.isFinishing());
			// The pause lets the clock move before the next draw.
			Thread.sleep(2);
		}
		fail("no rate prompt");
	}

	@Test
	public void rightAnswersLeadThroughEightLevelsToTheWinWithSound() throws Exception {
		EuroPlay play = startFromMenu();
		for (int level = 1; level <= 8; level++) {
			assertEquals(level, play.level);
			assertTrue(play.topicOneLayout.isShown());
			assertTrue(play.topicTwoText.getText().length() > 0);
			chooseTopic(play);
			assertTrue(play.questionText.getText().length() > 0);
			// There are 4 answers at levels 1 to 4, 3 answers at 5 to 7, and 2 at level 8.
			assertEquals(level < 5 ? 4 : level < 8 ? 3 : 2, play.answers.size());
			slot(play, rightSlot(play)).performClick();
			// One step onto the right slot, then the long click puts all the rest on it, so the
			// full 200M survives each level.
			play.rightButtonLayout.performClick();
			play.rightButtonLayout.performLongClick();
			InputDialog result;
			if (level == 3) {
				// the clock ends this round
				assertFalse(play.timeText.getText().toString().equals("0"));
				// the clock ends this round: a minute passes
				play.timerStart -= 61000;
				Host.settle();
				Host.idle(6000);
				result = latestDialog();
			} else
				result = pressOk(play);
			assertTrue(result.isShowing());
			assertEquals(200000000, play.remainingMoney);
			result.okButton.performClick();
			Host.idle(6000);
		}
		assertTrue(latestDialog().messageView.getText().toString().contains("You won 200"));
		JSONArray records = new JSONArray(Prefs.getString(app, Prefs.recordKey));
		assertEquals(200, records.getJSONObject(0).getInt("thang"));
		// One click on the sound button must leave both soundEnabled and the saved setting false.
		play.findViewById(R.id.llBtnSound).performClick();
		assertFalse(play.soundEnabled || Prefs.getBoolean(app, Prefs.soundKey));
	}

	@Test
	public void wrongAllInIsHelpedOnceThenLosesWithoutSound() throws Exception {
		Prefs.saveBoolean(app, Prefs.soundKey, false);
		Prefs.saveString(app, Prefs.languageKey, "fr");
		EuroPlay play = startFromMenu();
		chooseTopic(play);

		// Back opens a dialog, and its cancel button keeps the screen open.
		play.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		latestDialog().cancelButton.performClick();
		assertFalse(play.isFinishing());

		// Level 1 has four answers, so the slot after the right one is a wrong one.
		slot(play, (rightSlot(play) + 1) % 4).performClick();
		play.rightButtonLayout.performLongClick();
		InputDialog result = pressOk(play);
		assertTrue(result.messageView.getText().toString().contains("200"));
		// The first lost all-in offers a cancel button, which replays level 1 with the 200M
		// restored.
		assertEquals(View.VISIBLE, result.cancelButton.getVisibility());
		result.cancelButton.performClick();
		Host.idle(6000);
		assertEquals(200000000, play.remainingMoney);
		assertEquals(1, play.level);

		slot(play, (rightSlot(play) + 1) % 4).performClick();
		play.rightButtonLayout.performLongClick();
		result = pressOk(play);
		// A second loss offers no cancel button.
		assertEquals(View.GONE, result.cancelButton.getVisibility());
		result.okButton.performClick();
		Host.idle(6000);
		assertTrue(latestDialog().messageView.getText().toString().contains(" 1."));
		// French records are read under recordKey with "fr" appended, while the English tests read
		// recordKey alone; roi 200 means the whole 200M was lost.
		JSONArray records = new JSONArray(Prefs.getString(app, Prefs.recordKey + "fr"));
		assertEquals(200, records.getJSONObject(0).getInt("roi"));

		// not registered yet: the nickname is asked, registered, and the game leaves
		InputDialog defeat = latestDialog();
		defeat.okButton.performClick();
		OnlineTest.enterNickname(play.dialog, "Eve");
		// The id returned for Eve, 1, is saved in Prefs.
		assertEquals("1", Prefs.getString(app, Prefs.memberIdKey));
		assertTrue(play.isFinishing());

		// From level 5 leaving may bring the rate prompt, so both ways out are tried: the pending
		// click listener and the defeat dialog's OK.
		play.level = 5;
		leaveUntilRatePrompt(play, () -> play.pendingClickListener.onClick(null));
		leaveUntilRatePrompt(play, () -> defeat.okButton.performClick());
	}

	@Test
	public void soundSwitchedOffWhileOneEndsCanBeSwitchedOnAgain() {
		EuroPlay play = startFromMenu();
		View sound = play.findViewById(R.id.llBtnSound);
		// Picking a topic starts its sound on play.mediaPlayer.
		play.topicOneLayout.performClick();
		// as on a device, the player refuses calls once released
		shadowOf(play.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Sound is switched off while the topic sound still plays.
		sound.performClick();
		// the topic sound ends and the question's clock sound is skipped
		Host.idle(6000);
		sound.performClick();
		// After sound is switched back on, it must stay enabled and the round must still reach its
		// question.
		assertTrue(play.soundEnabled && play.questionText.getText().length() > 0);
	}
}
