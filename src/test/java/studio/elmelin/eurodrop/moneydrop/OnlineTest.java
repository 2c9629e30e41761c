/*
 * Exercises the online parts of the app against the loopback GameServer started by Host.start:
 * nickname registration and its error toasts, the online and local ranking lists, score upload,
 * database download and the request token cipher. The WebService field seeds the server directly,
 * so a test can create other players and scores before the app acts. enterNickname types a name
 * and presses OK, then runs the looper until the registration task's progress dialog has closed.
 */
package studio.elmelin.eurodrop.moneydrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import studio.elmelin.eurodrop.b.ScoreUploadTask;
import studio.elmelin.eurodrop.c.AppConfig;
import studio.elmelin.eurodrop.c.Crypto;
import studio.elmelin.eurodrop.c.Prefs;
import studio.elmelin.eurodrop.c.WebService;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
	Application app;
	WebService ws = new WebService();

	@Before
	public void setUp() throws Exception {
		Host.start();
		app = RuntimeEnvironment.getApplication();
		Prefs.saveString(app, Prefs.languageKey, "en");
		Prefs.saveBoolean(app, Prefs.soundKey, false);
	}

	static void enterNickname(InputDialog dialog, String name) throws Exception {
		assertTrue(dialog.isShowing());
		dialog.inputField.setText(name);
		dialog.okButton.performClick();
		Host.finishTasks();
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a fresh row, so nothing carries over from a
		// recycled one.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void rankingRegistersANewPlayerThenShowsTheTableAndTheLocalGames() throws Exception {
		String ann = ws.registerMember(app, "code", "Ann");
		ws.submitScore(app, "code", Integer.parseInt(ann), 50, 150);
		// The local list reverses the array, so row 0 shows the second entry (30) and row 1 the
		// first (10).
		Prefs.saveString(app, Prefs.recordKey, "[{\"thang\":10,\"roi\":190,\"thoigian\":1000},"
				+ "{\"thang\":30,\"roi\":170,\"thoigian\":2000000}]");

		EuroRanking ranking = Robolectric.buildActivity(EuroRanking.class).setup().get();
		enterNickname(ranking.nameDialog, "Bob");
		String bob = Prefs.getString(app, Prefs.memberIdKey);
		// Bob is the second member registered on this server, and the id the task returned has
		// been saved under memberIdKey.
		assertEquals("2", bob);
		// Bob has no score yet: an empty Rank highlights no row
		assertEquals(1, ranking.lstBangxephang.getAdapter().getCount());
		// Only Ann's row exists, and a transparent background reads as color 0.
		assertEquals(0, ((ColorDrawable) row(ranking.lstBangxephang, 0).getBackground()).getColor());

		// get() blocks until the upload finishes, so the server holds Bob's score before a new
		// ranking screen loads.
		new ScoreUploadTask(app, 120, 80).execute(new Void[0]).get();
		ranking = Robolectric.buildActivity(EuroRanking.class).setup().get();
		Host.finishTasks();
		ListView table = ranking.lstBangxephang;
		assertEquals(2, table.getAdapter().getCount());
		// Bob is expected at position 0, so his row gets both the current-rank color and a visible
		// top icon.
		View first = row(table, 0);
		assertEquals("Bob", text(first, R.id.item_txtRankName));
		assertEquals(ranking.getResources().getColor(R.color.bg_CurRank),
				((ColorDrawable) first.getBackground()).getColor());
		assertEquals(View.VISIBLE, first.findViewById(R.id.item_imgRankIcon).getVisibility());
		assertEquals("Ann", text(row(table, 1), R.id.item_txtRankName));

		ranking.findViewById(R.id.llThanhtich).performClick();
		assertTrue(ranking.findViewById(R.id.lstThanhtich).isShown());
		ListAdapter local = ((ListView) ranking.findViewById(R.id.lstThanhtich)).getAdapter();
		// contains is used because the score text also holds the "+" sign from the adapter's font
		// markup.
		assertTrue(text(local.getView(0, null, null), R.id.item_txtRankScore).contains("+ 30 million"));
		assertTrue(text(local.getView(1, null, null), R.id.item_txtRankScore).contains("+ 10 million"));
	}

	@Test
	public void registrationSaysWhenTheNameIsTakenTheServerFailsOrNoConnection() throws Exception {
		// Ann is taken before the screen opens, so registering "Ann" leads to memberId "-1" and
		// the "name exists" toast.
		ws.registerMember(app, "code", "Ann");
		EuroRanking ranking = Robolectric.buildActivity(EuroRanking.class).setup().get();
		enterNickname(ranking.nameDialog, "Ann");
		assertEquals(app.getString(R.string.tendatontai), ShadowToast.getTextOfLatestToast());

		// a server that answered "0" before
		ranking.memberId = "0";
		// With memberId already "0", the task skips registration, since it registers only on empty
		// or "-1". The "0" is kept, and the coloixayra toast follows.
		enterNickname(ranking.nameDialog, "Other");
		assertEquals(app.getString(R.string.coloixayra), ShadowToast.getTextOfLatestToast());

		// With the server stopped, the time fetch throws and registration is skipped. memberId
		// stays empty, so the connection-error toast shows, the dialog reopens and nothing is
		// saved.
		Host.server.stop();
		ranking = Robolectric.buildActivity(EuroRanking.class).setup().get();
		enterNickname(ranking.nameDialog, "Zed");
		assertEquals(app.getString(R.string.loiketnoi), ShadowToast.getTextOfLatestToast());
		assertTrue(ranking.nameDialog.isShowing());
		assertEquals("", Prefs.getString(app, Prefs.memberIdKey));
	}

	static void startMenuAndWaitForUpdate() throws InterruptedException {
		// Starting the menu launches a DatabaseUpdateThread, and every live one is joined so the
		// download finishes before the assertions.
		Robolectric.buildActivity(EuroMain.class).setup();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof DatabaseUpdateThread)
				t.join();
	}

	@Test
	public void menuDownloadsANewerDatabaseThatTheNextGamePlays() throws Exception {
		// The bundled English database is copied, every question gets a "New " prefix, and the
		// copy is published as version 2 for "EN".
		File newer = new File(app.getCacheDir(), "newer.db");
		Files.copy(app.getAssets().open("data.db.en"), newer.toPath());
		SQLiteDatabase db = SQLiteDatabase.openDatabase(newer.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE Question SET Content = 'New ' || Content");
		db.close();
		Host.server.putDatabase("EN", 2, newer);

		startMenuAndWaitForUpdate();
		assertEquals("2", Prefs.getString(app, "versionEN"));
		EuroPlay play = Robolectric.buildActivity(EuroPlay.class).setup().get();
		PlayTest.chooseTopic(play);
		assertTrue(play.questionText.getText().toString().startsWith("New "));

		// After the downloaded file is deleted, a second menu start with the stored version still
		// 2 must not write db.en again.
		File downloaded = new File(app.getFilesDir(), "db.en");
		assertTrue(downloaded.delete());
		startMenuAndWaitForUpdate();
		assertFalse(downloaded.exists());
	}

	@Test
	public void tokenDecryptsBackToAppIdAndTime() throws Exception {
		// Decrypting the token with DESede in ECB mode with PKCS7 padding, keyed by the MD5 digest
		// of the key string, must give back the app id, a "|" and the time string.
		String token = Crypto.encrypt(AppConfig.appId, "1234567");
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS7Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5")
				.digest("SECRET_KEY_PLACEHOLDER".getBytes("UTF-8")), "DESede"));
		assertEquals(AppConfig.appId + "|1234567",
				new String(cipher.doFinal(Base64.decode(token, Base64.NO_WRAP)), "UTF-8"));
	}
}
