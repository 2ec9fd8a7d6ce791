/*
 * Scrolls the timeline so a position sits half a usable height down, reveals the list and clears
 * the saved scroll state. It then queues the first-run guide check.
 */
package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * 以正確的 measured height 卷動到指定的 position
 */
class ScrollToPositionRunnable implements Runnable {
  final TimelineFragment fragment;
  final int position;

  ScrollToPositionRunnable(TimelineFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void run() {
    int height = fragment.list.getMeasuredHeight();
    // When the list has not been measured yet, the height comes from its parent, then from the
    // parent's parent.
    if (height == 0) {
      View parent = (View) fragment.list.getParent();
      height = parent.getMeasuredHeight();
    }
    if (height == 0) {
      View grandparent = (View) fragment.list.getParent().getParent();
      height = grandparent.getMeasuredHeight();
    }

    LinearLayoutManager manager = (LinearLayoutManager) fragment.list.getLayoutManager();
    // The offset is half the height; it is 0 if no level has been measured.
    manager.scrollToPositionWithOffset(position, height/2);
    if (fragment.list.getVisibility() != View.VISIBLE) {
      fragment.list.setVisibility(View.VISIBLE);
    }
    fragment.scrollState.reset();

    // Posted so the guide check runs after the scroll has been laid out.
    fragment.list.post(new FirstRunGuideRunnable(this));
  }
}
