package studio.elmelin.eurodrop.moneydrop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import gameserver.GameServer;
import studio.elmelin.eurodrop.c.AppConfig;

/**
 * What the device and the network give the app under test: sounds that play for half a second,
 * and the game server stand-in on loopback.
 */
class Host {
	static GameServer server;

	static void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		if (server != null)
			server.stop();
		server = new GameServer(0);
		AppConfig.serviceUrl = server.url();
		AppConfig.clockOffset = 0;
		AppConfig.languageChanged = false;
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// Waits for a background thread or task to hand its work to the main looper, then runs it.
	static void settle() throws InterruptedException {
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
			Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Runs the main looper until no task shows its progress dialog any more.
	static void finishTasks() throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog latest = ShadowDialog.getLatestDialog();
			if (!(latest instanceof ProgressDialog) || !latest.isShowing())
				return;
			Thread.sleep(20);
		}
	}
}
