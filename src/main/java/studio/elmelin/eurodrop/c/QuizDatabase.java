/*
 * Reads quiz content from a per-language SQLite file. The constructor picks the saved language,
 * defaulting to "en", sets the shared databasePath and opens the database through DatabaseHelper,
 * which first copies the file in when needed, so construction does disk work. Queries join integer
 * ids into SQL text and map rows onto Answer, Category or Question; close releases both the
 * database and the helper.
 */
package studio.elmelin.eurodrop.c;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import studio.elmelin.eurodrop.a.Answer;
import studio.elmelin.eurodrop.a.Category;
import studio.elmelin.eurodrop.a.Question;

public class QuizDatabase {

	public SQLiteDatabase database;
	String language;
	static String databasePath = "";

	private DatabaseHelper helper;

	public QuizDatabase(Context context) {
		language = Prefs.getString(context, Prefs.languageKey);
		if (language.length() == 0)
			language = "en";
		// Static and reset by each constructor; DatabaseHelper reads it to find and copy the file,
		// so it must be set before the helper is built.
		databasePath = context.getApplicationInfo().dataDir
				+ "/databases/";
		helper = new DatabaseHelper(this, context);
		database = helper.getWritableDatabase();
	}

	/**
	 * Returns one random question of the category and level, or null when none match; Board relies
	 * on that null to widen its level search. The id comes from Question_Id because several joined
	 * tables share an Id column.
	 */
	public Question randomQuestion(int categoryId, int level) {
		Question question = null;

		String sql = "SELECT * FROM Category c INNER JOIN category_question cq ON c.Id = cq.Category_Id";
		sql += " INNER JOIN Question q ON cq.question_Id = q.Id";
		sql += " WHERE c.Id = " + categoryId;
		sql += " AND q.level = " + level;
		sql += " ORDER BY RANDOM() LIMIT 1";

		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			question = new Question();
			int questionId = cursor.getInt(cursor
					.getColumnIndex("Question_Id"));
			String content = cursor.getString(cursor
					.getColumnIndex("Content"));
			question.setId(questionId);
			question.setContent(content);
		}
		cursor.close();
		return question;
	}

	/**
	 * Returns every answer for the question in the order SQLite yields them, or an empty list; the
	 * IsAnswer value marks which ones are correct.
	 */
	public ArrayList<Answer> getAnswers(int questionId) {
		ArrayList<Answer> values = new ArrayList<Answer>();
		String sql = "SELECT * from Answer where Question_Id = " + questionId;
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				int answerId = cursor.getInt(cursor
						.getColumnIndex("Id"));

				String content = cursor.getString(cursor
						.getColumnIndex("Content"));
				int isAnswer = cursor.getInt(cursor
						.getColumnIndex("IsAnswer"));

				Answer answer = new Answer();
				answer.setId(answerId);
				answer.setContent(content);
				answer.setIsAnswer(isAnswer);
				values.add(answer);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return values;
	}

	public synchronized void close() {
		if (database != null)
			database.close();
		if (helper != null)
			helper.close();
	}

	/**
	 * Only categories with status 1 are returned, shuffled by the query; Board needs at least 16
	 * of them, since all 16 of its cells must hold different categories.
	 */
	public ArrayList<Category> getCategories() {
		ArrayList<Category> values = new ArrayList<Category>();
		String sql = "SELECT * from Category where status = 1";
		sql += " ORDER BY RANDOM()";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				int catId = cursor.getInt(cursor.getColumnIndex("Id"));
				String catName = cursor.getString(cursor
						.getColumnIndex("Name"));
				Category category = new Category();
				category.setId(catId);
				category.setName(catName);
				values.add(category);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return values;
	}
}
