/*
 * Prepares one question round on the UI thread. It swaps the topic panel for the question panel
 * and loads the question for the current level and topic along with its answers. At higher levels
 * it removes wrong answers, fills the four slots, and records the correct index. It then resets
 * the chosen slot, starts the looping countdown sound, and posts RoundDelayRunnable for two
 * seconds later. That runnable leads to the timer start.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;

class RoundSetup implements Runnable {

	final EuroPlay play;

	RoundSetup(EuroPlay play) {
		this.play = play;
	}

	public void run() {
		// hide topic panel

		play.questionPanel.setVisibility(View.VISIBLE);
		play.topicPanel.setVisibility(View.GONE);
		String level = "" + play.level;
		// play.level is 1-based, hence level - 1. selectedTopic must already be a valid topic
		// index.
		String topicName = play.getString(R.string.chude) + " "+ play.board.categories[play.level - 1][play.selectedTopic].getName();
		play.question = play.board.questions[play.level - 1][play.selectedTopic];
		String question = play.question.getContent();
		play.answers = play.quizDatabase.getAnswers(play.question.getId());
		// Nếu đang ở màn hình cuộc thi từ màn 5 trở đi thì xóa bớt 1 đáp án
		if (play.level > 4 && play.answers.size() > 3) {
			int ran;
			do {
				// Draws random indexes until it finds a wrong answer (getIsAnswer below 1), so a
				// correct answer is never removed. Four answers become three from level 5 onward.
				ran = play.random.nextInt(play.answers.size());

			} while (play.answers.get(ran).getIsAnswer() >= 1);
			play.answers.remove(ran);
		}
		// At level 8, after the step above, four answers become two.
		if (play.level == 8 && play.answers.size() > 2) {
			int ran;
			do {
				ran = play.random.nextInt(play.answers.size());

			} while (play.answers.get(ran).getIsAnswer() >= 1);
			play.answers.remove(ran);
		}
		play.questionTitleText.setText(topicName);
		play.questionText.setText(question);
		play.levelText.setText(level);
		play.screenOneLayout.setBackgroundResource(R.drawable.bg_scr1_null);
		play.screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2_null);
		play.screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3_null);
		play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4_null);
		play.answerOneText.setVisibility(View.VISIBLE);
		play.answerTwoText.setVisibility(View.VISIBLE);
		play.answerThreeText.setVisibility(View.VISIBLE);
		play.answerFourText.setVisibility(View.VISIBLE);
		play.leftButtonLayout.setVisibility(View.INVISIBLE);
		play.rightButtonLayout.setVisibility(View.INVISIBLE);

		// Four answers fill slots 0 to 3. Three fill slots 0 to 2 and blank slot 3. Two are
		// centred in slots 1 and 2, which AnswerClickListener undoes by subtracting one. An empty
		// list leaves the earlier texts in place.
		if (play.answers.size() > 0) {
			if (play.answers.size() > 3) {
				play.answerOneText.setText(play.answers.get(0).getContent());
				play.answerTwoText.setText(play.answers.get(1).getContent());
				play.answerThreeText.setText(play.answers.get(2).getContent());
				play.answerFourText.setText(play.answers.get(3).getContent());
			} else if (play.answers.size() > 2) {
				play.answerOneText.setText(play.answers.get(0).getContent());
				play.answerTwoText.setText(play.answers.get(1).getContent());
				play.answerThreeText.setText(play.answers.get(2).getContent());
				play.answerFourText.setText("");
				play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4);
			} else {
				play.answerOneText.setText("");
				play.answerTwoText.setText(play.answers.get(0).getContent());
				play.answerThreeText.setText(play.answers.get(1).getContent());
				play.answerFourText.setText("");
				play.screenOneLayout.setBackgroundResource(R.drawable.bg_scr1);
				play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4);
			}

		}
		// Ends as the last answer marked correct, or 0 if none is marked.
		play.rightIndex = 0;
		for (int i = 0; i < play.answers.size(); i++) {
			if (play.answers.get(i).getIsAnswer() > 0) {
				play.rightIndex = i;
			}
		}
		// -1 means no slot has been chosen yet. TakeBackAllListener acts only on a value of 0 or
		// more.
		play.betIndex = -1;
		play.playLoopingSound(R.raw.dem60giay, null);
		play.updateMoneyDisplay();
		play.handler.postDelayed(new RoundDelayRunnable(this), 2000);
	}
}
