package studio.elmelin.eurodrop.moneydrop;

class TimerTickRunnable implements Runnable {
	// Đây là hành động từ UI:
	final TimerThread timer;

	TimerTickRunnable(TimerThread timer) {
		this.timer = timer;
	}

	public void run() {
		// Tính toán thời gian còn lại:
		long elapsed = (System.currentTimeMillis() - timer.play.timerStart) / 1000;
		elapsed = 60 - elapsed;
		// Update the TextView:
		timer.play.timeText.setText("" + elapsed);

		// Nếu thời gian trống, thì xử lý kết quả
		if (elapsed <= 0) {
			// Unless the timer is stopped, each later tick at or below zero calls this again.
			timer.play.finishRound();
		}

	}
}
