/*
 * Completion callback that hides play's top pane through hideTopPane as soon as the attached sound
 * finishes.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.media.MediaPlayer;

class TopicTwoSoundListener implements MediaPlayer.OnCompletionListener {
    final EuroPlay play;
    
    TopicTwoSoundListener(EuroPlay play) {
        this.play = play;
    }

    public void onCompletion(MediaPlayer mp) {
    	play.hideTopPane();
    }
}
