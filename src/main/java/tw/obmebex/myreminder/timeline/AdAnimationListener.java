/*
 * Finishes the dismiss animation of the ad panel started in TimelineFragment.onOffsetChanged. At
 * the end the panel is set to GONE, and a runnable is posted to record its window position after
 * the next layout.
 */
package tw.obmebex.myreminder.timeline;

import android.view.View;
import android.view.animation.Animation;

class AdAnimationListener implements Animation.AnimationListener {
  final TimelineFragment fragment;

  final View panel;

  AdAnimationListener(TimelineFragment fragment, View panel) {
    this.fragment = fragment;
    this.panel = panel;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    panel.setVisibility(View.GONE);
    panel.post(new AdVisibilityRunnable(this));
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
