/*
 * Ties a view's visibility to an animation. The target becomes visible when the animation starts
 * and invisible when it ends. After that, the optional endAction is run through
 * play.runOnUiThread, which lets callers chain a next step after the view disappears.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
	final EuroPlay play;
    private final View target;
    private final Runnable endAction;

    VisibilityAnimationListener(EuroPlay play, View target, Runnable endAction) {
		this.play = play;
        this.target = target;
        this.endAction = endAction;
    }

    @Override public void onAnimationStart(Animation animation) {
        target.setVisibility(View.VISIBLE);
    }

    @Override public void onAnimationEnd(Animation animation) {
        target.setVisibility(View.INVISIBLE);
        // With a null endAction the view is only hidden.
        if (endAction != null) {
            play.runOnUiThread(endAction);
        }
    }

    @Override public void onAnimationRepeat(Animation animation) {}
}
