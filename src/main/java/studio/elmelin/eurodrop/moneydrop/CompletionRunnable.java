/*
 * Wraps a MediaPlayer completion listener in a Runnable; running it calls the listener with
 * EuroPlay's mediaPlayer field as read at run time.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

class CompletionRunnable implements Runnable {
    final EuroPlay play;
    private final MediaPlayer.OnCompletionListener listener;

    CompletionRunnable(EuroPlay euroPlay, MediaPlayer.OnCompletionListener l) {
        play = euroPlay;
        listener = l;
    }

    public void run() {
        listener.onCompletion(play.mediaPlayer);
    }
}
