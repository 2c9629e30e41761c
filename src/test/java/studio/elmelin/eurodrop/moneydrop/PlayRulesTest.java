/*
 * Robolectric tests of the betting rules on EuroPlay. Money moves between the answer slots and
 * remainingMoney in 5,000,000 steps, one answer must stay empty, rounds at levels 5 and 8 keep
 * fewer answers, and saveScore lists records in Prefs and uploads totals through WebService. Each
 * test starts Host, sets English with sound off, builds the screen and picks the first topic
 * through PlayTest.chooseTopic.
 */
package studio.elmelin.eurodrop.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static studio.elmelin.eurodrop.moneydrop.PlayTest.pressOk;
import static studio.elmelin.eurodrop.moneydrop.PlayTest.rightSlot;
import static studio.elmelin.eurodrop.moneydrop.PlayTest.slot;

import android.app.Application;
import android.view.View;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.WebService;

@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
	Application app;
	EuroPlay play;

	@Before
	public void setUp() throws Exception {
		Host.start();
		app = RuntimeEnvironment.getApplication();
		Prefs.saveString(app, Prefs.languageKey, "en");
		Prefs.saveBoolean(app, Prefs.soundKey, false);
		play = Robolectric.buildActivity(EuroPlay.class).setup().get();
		PlayTest.chooseTopic(play);
	}

	/**
	 * Every bet must be a whole number of 5,000,000 steps, and bets plus remainingMoney must
	 * always sum to 200,000,000; left is the unbet money and onAnswer the bet on the slot at
	 * betIndex.
	 */
	private void assertMoney(int onAnswer, int left) {
		int sum = 0;
		for (int bet : play.bets) {
			assertEquals(0, bet % 5000000);
			sum += bet;
		}
		assertEquals(200000000, sum + play.remainingMoney);
		assertEquals(left, play.remainingMoney);
		assertEquals(onAnswer, play.bets[play.betIndex]);
	}

	@Test
	public void moneyMovesInStepsOneAnswerStaysEmptyAndOnlyTheRightAnswerKeepsIt() {
		int right = rightSlot(play);
		// With no slot chosen yet, a right click moves nothing.
		play.rightButtonLayout.performClick();
		assertEquals(200000000, play.remainingMoney);

		// Two right steps on a wrong slot: 200M - 2 x 5M leaves 190M.
		slot(play, (right + 1) % 4).performClick();
		play.rightButtonLayout.performClick();
		play.rightButtonLayout.performClick();
		assertMoney(10000000, 190000000);
		// The third left click finds the slot empty and changes nothing, so a bet stops at 0.
		for (int i = 0; i < 3; i++)
			play.leftButtonLayout.performClick();
		assertMoney(0, 200000000);
		play.rightButtonLayout.performClick();
		play.rightButtonLayout.performClick();
		assertTrue(play.leftButtonLayout.performLongClick());
		assertMoney(0, 200000000);

		slot(play, right).performClick();
		play.rightButtonLayout.performClick();
		slot(play, (right + 1) % 4).performClick();
		play.rightButtonLayout.performClick();
		slot(play, (right + 2) % 4).performClick();
		play.rightButtonLayout.performClick();
		// While the other three slots hold money, this fourth click must change nothing, so 3 x 5M
		// bet leaves 185M.
		slot(play, (right + 3) % 4).performClick();
		play.rightButtonLayout.performClick();
		assertFalse(play.rightButtonLayout.performLongClick());
		assertMoney(0, 185000000);
		// OK stays hidden while money is unbet, and pressOk later needs it visible.
		assertEquals(View.INVISIBLE, play.okButtonLayout.getVisibility());

		slot(play, (right + 2) % 4).performClick();
		// The long click moves all 185M onto this slot's 5M, making 190M and leaving 0.
		assertTrue(play.rightButtonLayout.performLongClick());
		assertMoney(190000000, 0);
		InputDialog result = pressOk(play);
		assertEquals(5000000, play.remainingMoney);
		// Only the right slot's 5M survives: 200M - 5M = 195M dropped.
		assertTrue(result.messageView.getText().toString().contains("You dropped 195M€."));
		for (int i = 0; i < 4; i++)
			assertEquals(i != right, play.moneyImages[i].maskPaint != null);
	}

	@Test
	public void trimmingKeepsTheRightAnswerWhoseStackDoesNotDrop() {
		// RoundSetup runs 20 times per level, and each time the answer at rightIndex must be the
		// real one.
		for (int level : new int[] { 5, 8 })
			for (int i = 0; i < 20; i++) {
				play.level = level;
				new RoundSetup(play).run();
				assertEquals(level == 5 ? 3 : 2, play.answers.size());
				assertEquals(1, play.answers.get(play.rightIndex).getIsAnswer());
			}
		// two answers stand in slots 1 and 2
		play.revealWrongAnswers();
		assertEquals(null, play.moneyImages[rightSlot(play)].maskPaint);
		// 3 minus one middle slot gives the other: 1 gives 2, 2 gives 1.
		assertTrue(play.moneyImages[3 - rightSlot(play)].maskPaint != null);
	}

	@Test
	public void savedRecordsAreListedAndTheirTotalsUploaded() throws Exception {
		WebService ws = new WebService();
		play.memberId = ws.registerMember(app, "code", "Saver");
		Prefs.saveString(app, Prefs.memberIdKey, play.memberId);
		play.remainingMoney = 40000000;
		play.saveScore();
		play.remainingMoney = 0;
		play.saveScore();
		JSONArray records = new JSONArray(Prefs.getString(app, Prefs.recordKey));
		assertEquals(2, records.length());
		// 40M kept out of 200M gives roi 200 - 40 = 160 in millions.
		assertEquals(160, records.getJSONObject(0).getInt("roi"));
		assertEquals(0, records.getJSONObject(1).getInt("thang"));
		String rank = "";
		// The rank is polled up to 100 times, 20 ms apart, until the uploaded totals show.
		for (int i = 0; i < 100 && !rank.contains("360"); i++) {
			Thread.sleep(20);
			rank = ws.rankMember(app, play.memberId, "code");
		}
		// Both saves add up: positive 40 + 0 = 40, negative 160 + 200 = 360.
		assertTrue(rank, rank.contains("\"ScorePositive\":40,\"ScoreNegative\":360"));
	}
}
