package studio.elmelin.eurodrop.moneydrop;

class TimerThread extends Thread {
	// Đây là luồng con của ứng dụng. Nó chỉ đơn giản là nhắc UI
	// luồng chạy logic xử lý khi nó tắt mỗi 200 mili giây, cho đến khi bị gián
	// đoạn.

	final EuroPlay play;
	/**
	 * Setting running to false stops ticks but not the thread. Only an interrupt ends the loop.
	 */
	boolean running = true;

	TimerThread(EuroPlay play) {
		this.play = play;
	}

	public void run() {
		// Đầu tiên lấy lại thời gian bắt đầu:
		play.timerStart = System.currentTimeMillis();
		while (true) {
			try {
				// Ngủ 200ms
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// Interrupted - stop the timer
				break;
			}
			// Ticks arrive about every 200 ms. The display counts whole seconds, so several ticks
			// show the same value.
			if (this.running) {
				// Post a tick to the UI thread
				play.runOnUiThread(new TimerTickRunnable(this));
			}
		}
	}
}
