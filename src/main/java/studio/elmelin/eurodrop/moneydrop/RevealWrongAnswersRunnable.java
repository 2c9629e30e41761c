/*
 * Runnable that calls revealWrongAnswers on the EuroPlay it holds.
 */
package studio.elmelin.eurodrop.moneydrop;

class RevealWrongAnswersRunnable implements Runnable {
    final EuroPlay play;

    RevealWrongAnswersRunnable(EuroPlay play) {
        this.play = play;
    }

    public void run() {
        play.revealWrongAnswers();
    }
}
