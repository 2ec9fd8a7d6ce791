package tw.obmebex.myreminder.slide;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

/**
 * Moves a view (or every child of a view group) vertically along with your finger,
 * and animates it back to its original position when you release your finger.
 *
 */
public class SlideTouchListener implements View.OnTouchListener {

	/**
	 * Zero means no drag is in progress; ACTION_MOVE then uses the current Y, so the first move
	 * after a release shifts nothing.
	 */
	private float lastY;

	View targetView;
	View[] childViews;
	/**
	 * Captured once, on the first touch, and used as the rest positions that ChildRestoreListener
	 * lays children back to.
	 */
	int[] childTops;
	int[] childBottoms;

	Rect originalRect = new Rect();
	boolean enabled = true;

	/**
	 * Animates from the current layout back to the rest position, and only the visible children in
	 * group mode, laying hidden ones back at once; the listeners then redo the layout for real,
	 * since a TranslateAnimation moves only the drawing.
	 */
	public void animateBack() {
		if(childViews == null) {
			TranslateAnimation viewAnimator = new TranslateAnimation(
					0f,
					0f,
					0f,
					originalRect.top - targetView.getTop());
			viewAnimator.setDuration(200L);
			viewAnimator.setAnimationListener(new ViewRestoreListener(this));
			targetView.startAnimation(viewAnimator);
		} else {
			for(int idx = 0; idx < childViews.length; idx++) {
				View child = childViews[idx];
				if(child.getVisibility() == View.VISIBLE) {
					TranslateAnimation viewAnimator = new TranslateAnimation(
							0f,
							0f,
							0f,
							(float) childTops[idx] - child.getTop());
					viewAnimator.setDuration(200L);
					viewAnimator.setAnimationListener(new ChildRestoreListener(this, child, idx));
					child.startAnimation(viewAnimator);
				} else {
					child.layout(child.getLeft(), childTops[idx], child.getRight(), childBottoms[idx]);
					originalRect.setEmpty();
				}
			}
		}
	}

	public boolean isMoved() {
		// Empty means no drag since the last restore; the restore listeners empty it again when
		// their animation ends.
		return !originalRect.isEmpty();
	}

	public boolean canSlide() {
		return true;
	}

	public boolean onTouch(View view, MotionEvent event) {
		boolean consumed = false;

		// Lazy setup on the first touch; a group with no children falls back to moving the view
		// itself.
		if(targetView == null && childViews == null) {
			if(view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				int count = group.getChildCount();
				if(count > 0) {
					childViews = new View[count];
					childTops = new int[count];
					childBottoms = new int[count];
					for(int idx = 0; idx < count; idx++) {
						childViews[idx] = group.getChildAt(idx);
						childTops[idx] = childViews[idx].getTop();
						childBottoms[idx] = childViews[idx].getBottom();
					}
				}
			}
			targetView = view;
		}

		// Set to false by the restore listeners while an animation runs, so touches are ignored
		// until it ends.
		if(!enabled || (targetView == null && childViews == null)) {
			return consumed;
		}

		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			consumed = true;
			break;

		case MotionEvent.ACTION_MOVE:
			// A Y of exactly 0 looks the same as "no previous event" here, so a move from Y 0
			// counts as zero distance.
			float preY = lastY == 0f? event.getY() : lastY;
			float curY = event.getY();
			// Positive when the finger moves up; for example preY 120 and curY 100 give 20, moving
			// the views up by 20 pixels.
			int deltaY = (int)(preY - curY);
			lastY = curY;

			if(canSlide()) {
				// Stores the position only once per drag, so the restore goes back to where the
				// drag began.
				if(originalRect.isEmpty()) {
					originalRect.set(
							targetView.getLeft(),
							targetView.getTop(),
							targetView.getRight(),
							targetView.getBottom());
				}

				if(childViews != null) {
					for(int idx = 0; idx < childViews.length; idx++) {
						View child = childViews[idx];
						child.layout(
								child.getLeft(),
								child.getTop() - deltaY,
								child.getRight(),
								child.getBottom() - deltaY);
					}
				} else {
					targetView.layout(
							targetView.getLeft(),
							targetView.getTop() - deltaY,
							targetView.getRight(),
							targetView.getBottom() - deltaY);
				}
			}
			targetView.invalidate();
			consumed = true;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			lastY = 0f;
			if(isMoved()) {
				animateBack();
			}
			// Invalidate so the view is updated.
			targetView.invalidate();
			consumed = true;
			break;

		default:
			consumed = true;
			break;
		}

		return consumed;
	}
}
