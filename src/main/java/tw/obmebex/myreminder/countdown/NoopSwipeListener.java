/*
 * Registered with the swipe manager by refreshList; both callbacks have empty bodies, so no swipe
 * start or finish changes the fragment or its list.
 */
package tw.obmebex.myreminder.countdown;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;

/**
 * Swipe listener that reacts to no swipe event.
 */
class NoopSwipeListener implements RecyclerViewSwipeManager.OnItemSwipeEventListener {

    final CountdownFragment fragment;

    NoopSwipeListener(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSwipeStarted(int position) {

    }

    @Override
    public void onItemSwipeFinished(int position, int result, int afterSwipeReaction) {

    }
}
