/*
 * Listener for the single-view return animation: sliding is disabled while it runs, and at the end
 * the target view is laid out again at the rectangle saved on the first move.
 */
package tw.obmebex.myreminder.slide;

import android.view.animation.Animation;

class ViewRestoreListener implements Animation.AnimationListener {

    final SlideTouchListener slider;

    ViewRestoreListener(SlideTouchListener parent) {
    	slider = parent;
    }

	public void onAnimationStart(Animation animation) {
		slider.enabled = false;
	}

	public void onAnimationRepeat(Animation animation) { }

	public void onAnimationEnd(Animation animation) {
		slider.targetView.clearAnimation();
		slider.targetView.layout(
				slider.originalRect.left,
				slider.originalRect.top,
				slider.originalRect.right,
				slider.originalRect.bottom);
		// Emptying originalRect makes isMoved false until the next drag records a new rest
		// position.
		slider.originalRect.setEmpty();
		slider.enabled = true;
	}
}
