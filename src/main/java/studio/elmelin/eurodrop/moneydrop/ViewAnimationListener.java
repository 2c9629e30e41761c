/*
 * Makes a view visible as its animation starts and, when it ends, posts the optional end action to
 * EuroPlay's UI thread; repeats do nothing.
 */
package studio.elmelin.eurodrop.moneydrop;

import android.view.View;
import android.view.animation.Animation;

class ViewAnimationListener implements Animation.AnimationListener {
    final EuroPlay play;
    private final View view;
    private final Runnable endAction;

    ViewAnimationListener(EuroPlay euroPlay, View v, Runnable action) {
        play = euroPlay;
        view = v;
        endAction = action;
    }

    public void onAnimationEnd(Animation anim) {
        // A null action lets the animation end with nothing queued.
        if (endAction != null) {
            play.runOnUiThread(endAction);
        }
    }

    public void onAnimationRepeat(Animation anim) {
    }

    public void onAnimationStart(Animation anim) {
        view.setVisibility(View.VISIBLE);
    }
}
