// Stand-in for advrecyclerview's SwipeableItemAdapter in the form the project's adapter implements:
// four callbacks, onSwipeItem returning the after-swipe reaction as an int. The served versions
// (0.8.6 and later) keep only onGetSwipeReactionType and onSetSwipeBackground and return an action
// object from onSwipeItem, so this stays a stand-in. Reaction types hold one half per direction
// (low 16 bits left, high 16 bits right): 2 can swipe, 1 only gives a little (rubber band), 0
// nothing. Results: 1 canceled, 2 swiped left, 3 swiped right. After-swipe reactions: 0 none, 1
// remove.
package com.h6ah4i.android.widget.advrecyclerview.swipeable;

import android.support.v7.widget.RecyclerView;

public interface SwipeableItemAdapter<VH extends RecyclerView.ViewHolder> {

    /** The reaction type of the row touched at x, y (inside the row). */
    int onGetSwipeReactionType(VH holder, int position, int x, int y);

    /** The after-swipe reaction for the result of a swipe. */
    int onSwipeItem(VH holder, int position, int result);

    /** Sets the row's background for a swipe: 1 going left, 2 going right, 0 when it ends. */
    void onSetSwipeBackground(VH holder, int position, int type);

    /** Carries out the after-swipe reaction, e.g. removes the row. */
    void onPerformAfterSwipeReaction(VH holder, int position, int result, int reaction);
}
