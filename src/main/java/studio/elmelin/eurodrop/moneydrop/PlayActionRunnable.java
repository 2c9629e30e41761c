package studio.elmelin.eurodrop.moneydrop;

class PlayActionRunnable implements Runnable {
    final EuroPlay play;

    PlayActionRunnable(EuroPlay play) {
        this.play = play;
    }

    /**
     * Wraps revealWrongAnswers so it can be posted as a Runnable.
     */
    public void run() {
        play.revealWrongAnswers();
    }
}
