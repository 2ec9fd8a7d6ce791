/*
 * Per-child listener for SlideTouchListener's group-mode return animation: it blocks sliding while
 * running, then lays the child back at the top and bottom recorded on the first touch.
 */
package tw.obmebex.myreminder.slide;

import android.view.View;
import android.view.animation.Animation;

class ChildRestoreListener implements Animation.AnimationListener {

		final SlideTouchListener slider;
		final View view;
		final int index;

		ChildRestoreListener(SlideTouchListener parent, View aView, int idx) {
			slider = parent;
			view = aView;
			index = idx;
		}

        public void onAnimationStart(Animation animation) {
			slider.enabled = false;
		}

		public void onAnimationRepeat(Animation animation) { }

		public void onAnimationEnd(Animation animation) {
			view.clearAnimation();
			// index must be the child's slot in childTops and childBottoms.
			view.layout(
					view.getLeft(),
					slider.childTops[index],
					view.getRight(),
					slider.childBottoms[index]);
			slider.originalRect.setEmpty();
			slider.enabled = true;
		}
	}
