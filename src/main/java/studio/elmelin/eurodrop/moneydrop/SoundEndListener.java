/*
 * Ends the round through play.finishRound once the confirmation sound started by OkClickListener
 * finishes.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

class SoundEndListener implements MediaPlayer.OnCompletionListener {
    final OkClickListener parent;
    
    SoundEndListener(OkClickListener parent) {
        this.parent = parent;
    }

    public void onCompletion(MediaPlayer mp) {
        parent.play.finishRound();
    }
}
