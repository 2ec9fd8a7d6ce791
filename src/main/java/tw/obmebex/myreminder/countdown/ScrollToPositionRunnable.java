/*
 * Posted by refreshList to scroll a row to mid-height once the list has been laid out, then shows
 * the list and clears ScrollState.
 */
package tw.obmebex.myreminder.countdown;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class ScrollToPositionRunnable implements Runnable {

    final CountdownFragment fragment;

    final int position;

    ScrollToPositionRunnable(CountdownFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        int recyclerHeight = fragment.list.getMeasuredHeight();
        // If the list is not measured yet, the parent's and then the grandparent's height are
        // used. Example: a height of 1200 puts the row's top at 600; if all three are 0, the row
        // lands at the top.
        if (recyclerHeight == 0) {
            recyclerHeight = ((View)fragment.list.getParent()).getMeasuredHeight();
        }
        if (recyclerHeight == 0) {
            recyclerHeight = ((View)fragment.list.getParent().getParent()).getMeasuredHeight();
        }
        int topOffset = recyclerHeight / 2;

        ((LinearLayoutManager)fragment.list.getLayoutManager()).scrollToPositionWithOffset(position, topOffset);

        if (fragment.list.getVisibility() != View.VISIBLE) {
            fragment.list.setVisibility(View.VISIBLE);
        }

        fragment.scrollState.clearScroll();

        fragment.list.post(new NoopRunnable(this));
    }

}
