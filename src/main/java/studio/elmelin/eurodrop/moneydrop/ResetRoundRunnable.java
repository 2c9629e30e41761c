/*
 * Resets the EuroPlay screen for the next topic choice. It clears the selected topic, bets and the
 * four money images, and hides the answers, question panel, side buttons and ok button. It then
 * shows both topic options for the current level and refreshes the level label and money display
 * before passing topPane to showThen.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;

class ResetRoundRunnable implements Runnable {
    final EuroPlay play;
    private final boolean advance;

    ResetRoundRunnable(EuroPlay play, boolean advance) {
        this.play = play;
        this.advance = advance;
    }

    public void run() {
        // level grows only when advance is false; with advance true the same level is set up
        // again.
        if (!advance) {
            ++play.level;
        }

        // -1 means no topic is picked yet.
        play.selectedTopic = -1;
        // level is 1-based here: level 1 reads row 0 of board.categories, so level must be at least 1
        // and within the row count.
        play.topicOneText.setText(play.board.categories[play.level - 1][0].getName());
        play.topicTwoText.setText(play.board.categories[play.level - 1][1].getName());
        play.screenOneLayout.setBackgroundResource(R.drawable.bg_scr1);
        play.screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2);
        play.screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3);
        play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4);
        play.answerOneText.setVisibility(View.GONE);
        play.answerTwoText.setVisibility(View.GONE);
        play.answerThreeText.setVisibility(View.GONE);
        play.answerFourText.setVisibility(View.GONE);
        // Each of the four money images is emptied, so moneyImages must hold at least four
        // entries.
        play.moneyImages[0].setMoney(0);
        play.moneyImages[1].setMoney(0);
        play.moneyImages[2].setMoney(0);
        play.moneyImages[3].setMoney(0);
        // betIndex -1 and a new all-zero bets array start the round with no stake on any of the
        // four slots.
        play.betIndex = -1;
        play.bets = new int[4];
        play.topicPanel.setVisibility(View.VISIBLE);
        play.topicOneLayout.setVisibility(View.VISIBLE);
        play.topicTwoLayout.setVisibility(View.VISIBLE);
        play.questionPanel.setVisibility(View.GONE);
        play.leftButtonLayout.setVisibility(View.INVISIBLE);
        play.rightButtonLayout.setVisibility(View.INVISIBLE);
        // The label shows level after any increment above, so 3 shows as 4 when advance is false.
        play.levelText.setText("" + play.level);
        play.topicTitleText.setText(play.getString(R.string.luachonchude));
        play.screenOneLayout.setBackgroundResource(R.drawable.bg_scr1);
        play.screenTwoLayout.setBackgroundResource(R.drawable.bg_scr2);
        play.screenThreeLayout.setBackgroundResource(R.drawable.bg_scr3);
        play.screenFourLayout.setBackgroundResource(R.drawable.bg_scr4);
        play.answerOneText.setVisibility(View.GONE);
        play.answerTwoText.setVisibility(View.GONE);
        play.answerThreeText.setVisibility(View.GONE);
        play.answerFourText.setVisibility(View.GONE);
        play.okButtonLayout.setVisibility(View.GONE);
        play.bets = new int[4];
        play.updateMoneyDisplay();
        play.showThen(play.topPane, null);
    }
}
