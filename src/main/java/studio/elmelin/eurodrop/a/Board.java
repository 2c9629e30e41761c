package studio.elmelin.eurodrop.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

import studio.elmelin.eurodrop.c.QuizDatabase;

public class Board {

	public void generateBoard(Context context) {
		QuizDatabase db = new QuizDatabase(context);
		Random rand = new Random();

		questions = new Question[8][];
		categories = new Category[8][];

		// 8 rows
		// 2 columns per row
		ArrayList<Category> cats = db.getCategories();

		for (int row = 0; row < 8; row++) {
			questions[row] = new Question[2];

			categories[row] = new Category[2];
			for (int col = 0; col < 2; col++) {
				// assign a category here..
				categories[row][col] = cats.get(rand.nextInt(cats.size()));

				while (true) {
					// don't choose duplicate categories ever further up the
					// rows..
					boolean choiceOK = true;
					for (int y = 0; y < row; y++) {
						if ((categories[row][col] == categories[y][0])
								|| (categories[row][col] == categories[y][1])) {
							// this choice is bad, keep generating a new one
							choiceOK = false;
							categories[row][col] = cats.get(rand.nextInt(cats
									.size()));
							break;
						}
					}

					// don't choose the same category for the column if it's the
					// second one
					if (col == 1) {
						if (categories[row][0] == categories[row][1]) {
							choiceOK = false;
							categories[row][col] = cats.get(rand.nextInt(cats
									.size()));
						}
					}
					if (choiceOK)
						break;
				}
			}

			// here, we determine what level to search the database for..
			int level = 1;
			if (row >= 7)
				level = 5;
			else if (row >= 4)
				level = 4;
			else if (row == 3)
				level = 3;
			else if (row == 2)
				level = 2;
			else
				level = 1;

			// search for a question that matches the requirement..
			for (int x = 0; x < 7; x++) {
				questions[row][0] = db.randomQuestion(
						categories[row][0].getId(), level - x);
				if (questions[row][0] != null) {
					break;
				} else {
					// try searching again with an increased level
					questions[row][0] = db.randomQuestion(
							categories[row][0].getId(), level + x);
					if (questions[row][0] != null) {
						break;
					}
				}
			}

			// search for a question that matches the requirement..
			for (int x = 0; x < 7; x++) {
				questions[row][1] = db.randomQuestion(
						categories[row][1].getId(), level - x);
				{
					if (questions[row][1] != null) {
						break;
					} else {
						// try searching again with an increased level
						questions[row][1] = db.randomQuestion(
								categories[row][1].getId(), level + x);
						if (questions[row][1] != null) {
							break;
						}
					}

				}
			}

		}

	}

	public Question[][] questions;
	public Category[][] categories;

}
