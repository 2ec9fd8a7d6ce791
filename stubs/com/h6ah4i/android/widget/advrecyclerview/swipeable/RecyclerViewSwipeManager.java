// Stand-in for advrecyclerview's RecyclerViewSwipeManager, kept because the served versions (0.8.6
// and later) have another swipe API than the project's adapter implements (see
// SwipeableItemAdapter): watches horizontal drags on the list's rows, slides the row with the
// finger and, on release, runs the adapter's swipe callbacks: the adapter picks the after-swipe
// reaction for the result, the row slides out (remove) or back, and then the adapter carries the
// reaction out.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

public class RecyclerViewSwipeManager implements RecyclerView.OnItemTouchListener {

    private static final int RESULT_CANCELED = 1;
    private static final int RESULT_SWIPED_LEFT = 2;
    private static final int RESULT_SWIPED_RIGHT = 3;
    private static final int REACTION_REMOVE_ITEM = 1;

    private SwipeableItemAdapter<RecyclerView.ViewHolder> adapter;
    private OnItemSwipeEventListener listener;
    private RecyclerView list;
    private int touchSlop;

    private RecyclerView.ViewHolder holder;
    private View row;
    private int position;
    private int reaction;
    private float downX;
    private float downY;

    /** The adapter must implement SwipeableItemAdapter; it is handed back as it is. */
    @SuppressWarnings("unchecked")
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        this.adapter = (SwipeableItemAdapter<RecyclerView.ViewHolder>) adapter;
        return adapter;
    }

    public void attachRecyclerView(RecyclerView list) {
        this.list = list;
        touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        list.addOnItemTouchListener(this);
    }

    public void setOnItemSwipeEventListener(OnItemSwipeEventListener listener) {
        this.listener = listener;
    }

    public void release() {
        if (list != null) {
            list.removeOnItemTouchListener(this);
            list = null;
        }
        holder = null;
    }

    /** The reaction half for a drag by dx: 2 can swipe, 1 rubber band, 0 none. */
    private int reactionFor(float dx) {
        return dx < 0 ? reaction & 0xffff : reaction >>> 16;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                holder = null;
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    RecyclerView.ViewHolder touched = list.getChildViewHolder(child);
                    if (event.getY() >= child.getTop() && event.getY() < child.getBottom()
                            && touched instanceof AbstractSwipeableItemViewHolder && touched.getAdapterPosition() >= 0) {
                        holder = touched;
                        row = ((AbstractSwipeableItemViewHolder) touched).getSwipeableContainerView();
                        position = touched.getAdapterPosition();
                        reaction = adapter.onGetSwipeReactionType(holder, position,
                                (int) event.getX() - child.getLeft(), (int) event.getY() - child.getTop());
                        downX = event.getX();
                        downY = event.getY();
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (holder == null) {
                    return false;
                }
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A vertical drag: the list scrolls.
                    holder = null;
                    return false;
                }
                if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy) || reactionFor(dx) == 0) {
                    return false;
                }
                list.getParent().requestDisallowInterceptTouchEvent(true);
                adapter.onSetSwipeBackground(holder, position, dx < 0 ? 1 : 2);
                if (listener != null) {
                    listener.onItemSwipeStarted(position);
                }
                return true;
            default:
                holder = null;
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
        if (holder == null) {
            return;
        }
        float dx = event.getX() - downX;
        int canSwipe = reactionFor(dx);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                row.setTranslationX(canSwipe == 2 ? dx : canSwipe == 1 ? dx / 4 : 0);
                break;
            case MotionEvent.ACTION_UP:
                finish(canSwipe == 2 && Math.abs(dx) >= row.getWidth() / 2f
                        ? (dx < 0 ? RESULT_SWIPED_LEFT : RESULT_SWIPED_RIGHT) : RESULT_CANCELED);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(RESULT_CANCELED);
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Slides the row out or back, then has the adapter carry out its after-swipe reaction. */
    private void finish(final int result) {
        final SwipeableItemAdapter<RecyclerView.ViewHolder> adapter = this.adapter;
        final OnItemSwipeEventListener listener = this.listener;
        final RecyclerView.ViewHolder swiped = holder;
        final View view = row;
        final int at = position;
        holder = null;
        final int after = adapter.onSwipeItem(swiped, at, result);
        float to = after != REACTION_REMOVE_ITEM ? 0
                : result == RESULT_SWIPED_LEFT ? -view.getWidth() : view.getWidth();
        view.animate().translationX(to).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setTranslationX(0);
                adapter.onSetSwipeBackground(swiped, at, 0);
                adapter.onPerformAfterSwipeReaction(swiped, at, result, after);
                if (listener != null) {
                    listener.onItemSwipeFinished(at, result, after);
                }
            }
        });
    }

    /** Told when a row starts being swiped and how the swipe ended. */
    public interface OnItemSwipeEventListener {

        void onItemSwipeStarted(int position);

        void onItemSwipeFinished(int position, int result, int afterSwipeReaction);
    }
}
