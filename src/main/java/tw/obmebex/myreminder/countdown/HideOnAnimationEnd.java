/*
 * Dismiss-animation listener that sets the ad container GONE only when the animation ends, so the
 * container stays visible while it slides away.
 */
package tw.obmebex.myreminder.countdown;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd implements Animation.AnimationListener {

    final View parentView;
    final CountdownFragment fragment;

    HideOnAnimationEnd(CountdownFragment fragment, View parentView) {
        this.fragment = fragment;
        this.parentView = parentView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parentView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
