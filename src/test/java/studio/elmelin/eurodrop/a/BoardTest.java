/*
 * Builds a small question database, stores English as the language, and checks which categories
 * and questions Board.generateBoard puts in its eight rows of two cells. The database is written
 * as db.en in the app's files directory, with 20 categories, of which category 20 gets status 0.
 * Each category is linked through category_question to one question for each level from 1 to 5.
 * The board must use 16 different category ids, never 20, and both questions in a row must carry
 * the level listed for that row.
 */
package studio.elmelin.eurodrop.a;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.elmelin.eurodrop.c.Prefs;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {

	@Test
	public void sixteenDifferentActiveCategoriesWithTheLevelOfEachRow() {
		// an updated database: 20 categories, one inactive, each with a question of every level
		Application app = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(app.getFilesDir(), "db.en"), null);
		db.execSQL("CREATE TABLE Category (Id INTEGER PRIMARY KEY, Name TEXT, status INTEGER)");
		db.execSQL("CREATE TABLE Question (Id INTEGER PRIMARY KEY, Content TEXT, level INTEGER)");
		db.execSQL("CREATE TABLE category_question (Category_Id INTEGER, Question_Id INTEGER)");
		for (int c = 1; c <= 20; c++) {
			db.execSQL("INSERT INTO Category VALUES (?, ?, ?)", new Object[] { c, "C" + c, c == 20 ? 0 : 1 });
			for (int level = 1; level <= 5; level++) {
				db.execSQL("INSERT INTO Question (Content, level) VALUES (?, ?)", new Object[] { "L" + level, level });
				// Id is an INTEGER PRIMARY KEY, so max(Id) is the question inserted on the line
				// above, and each category is linked to its own five questions.
				db.execSQL("INSERT INTO category_question SELECT ?, max(Id) FROM Question", new Object[] { c });
			}
		}
		db.close();
		Prefs.saveString(app, Prefs.languageKey, "en");
		Prefs.saveBoolean(app, "updateen", true);

		Board board = new Board();
		board.generateBoard(app);
		// Index r holds the expected level of row r. For example, row 3 must show "L3" in both
		// columns, and rows 4 to 6 must all show "L4".
		int[] levels = { 1, 1, 2, 3, 4, 4, 4, 5 };
		Set<Integer> seen = new HashSet<Integer>();
		for (int row = 0; row < 8; row++)
			for (int col = 0; col < 2; col++) {
				seen.add(board.categories[row][col].getId());
				assertEquals("L" + levels[row], board.questions[row][col].getContent());
			}
		// Sixteen cells with sixteen distinct ids means no category appears twice. The only
		// category outside the board must come from the active ones, and 20 is checked to be
		// absent.
		assertEquals(16, seen.size());
		assertEquals(false, seen.contains(20));
	}
}
