/*
 * Runs two seconds after RoundSetup posts it. It shows the top pane through play.showThen and
 * passes StartTimerRunnable to start the countdown afterwards.
 */
package studio.elmelin.eurodrop.moneydrop;

class RoundDelayRunnable implements Runnable {

	final RoundSetup roundSetup;

	RoundDelayRunnable(RoundSetup roundSetup) {
		this.roundSetup = roundSetup;
	}

	public void run() {
		this.roundSetup.play.showThen(this.roundSetup.play.topPane, new StartTimerRunnable(this));
	}
}
