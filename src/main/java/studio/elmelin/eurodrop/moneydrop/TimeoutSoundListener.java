package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

/**
 * Hides the top pane once the sound it is attached to completes.
 */
class TimeoutSoundListener implements MediaPlayer.OnCompletionListener {
    final EuroPlay play;
    
    TimeoutSoundListener(EuroPlay play) {
        this.play = play;
    }

    public void onCompletion(MediaPlayer mp) {
    	play.hideTopPane();
    }
}
