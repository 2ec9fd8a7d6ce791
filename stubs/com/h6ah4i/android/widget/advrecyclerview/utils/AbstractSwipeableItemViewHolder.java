// Stand-in for advrecyclerview's AbstractSwipeableItemViewHolder, kept because the served versions
// have another swipe API (see animator.GeneralItemAnimator): a row holder that the swipe manager
// may swipe; getSwipeableContainerView() is the view that slides with the finger.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractSwipeableItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractSwipeableItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract View getSwipeableContainerView();
}
