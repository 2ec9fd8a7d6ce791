package tw.obmebex.myreminder.countdown;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;

/**
 * Drag listener that reacts to no drag event.
 */
class NoopDragListener implements RecyclerViewSwipeManager.OnItemSwipeEventListener {

    final CountdownFragment fragment;

    NoopDragListener(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSwipeStarted(int position) {

    }

    @Override
    public void onItemSwipeFinished(int position, int result, int afterSwipeReaction) {

    }
}
