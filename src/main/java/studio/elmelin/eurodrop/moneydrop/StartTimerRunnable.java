/*
 * Starts a fresh countdown for the round. It interrupts any live TimerThread, starts a new one,
 * then sets play.roundFinished and calls captureScreen.
 */
package studio.elmelin.eurodrop.moneydrop;

class StartTimerRunnable implements Runnable {

	final RoundDelayRunnable delayRunnable;

	StartTimerRunnable(RoundDelayRunnable delayRunnable) {
		this.delayRunnable = delayRunnable;
	}

	public void run() {
		if (this.delayRunnable.roundSetup.play.timerThread != null && this.delayRunnable.roundSetup.play.timerThread.isAlive()) {
			// The interrupt breaks the old thread's sleep and ends its loop, so only the new
			// thread posts ticks.
			this.delayRunnable.roundSetup.play.timerThread.interrupt();
		}
		// The new thread resets timerStart when it starts, which restarts the 60-second count.
		this.delayRunnable.roundSetup.play.timerThread = new TimerThread(this.delayRunnable.roundSetup.play);
		this.delayRunnable.roundSetup.play.timerThread.start();
		this.delayRunnable.roundSetup.play.roundFinished = true;
		this.delayRunnable.roundSetup.play.captureScreen();

	}
}
