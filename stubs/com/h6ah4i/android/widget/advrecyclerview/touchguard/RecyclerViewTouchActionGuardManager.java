// Stand-in for advrecyclerview's RecyclerViewTouchActionGuardManager, kept because the served
// versions have another swipe API (see swipeable.SwipeableItemAdapter): while enabled, it swallows
// a gesture that starts while rows of the list are still sliding (a swiped row going out, rows
// moving up after a removal), so the list neither scrolls nor hits a moving row.
package com.h6ah4i.android.widget.advrecyclerview.touchguard;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerViewTouchActionGuardManager implements RecyclerView.OnItemTouchListener {

    private boolean enabled;
    private boolean interceptWhileAnimating;
    private RecyclerView list;

    public void setInterceptVerticalScrollingWhileAnimationRunning(boolean intercept) {
        interceptWhileAnimating = intercept;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void attachRecyclerView(RecyclerView list) {
        this.list = list;
        list.addOnItemTouchListener(this);
    }

    public void release() {
        if (list != null) {
            list.removeOnItemTouchListener(this);
            list = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        if (!enabled || !interceptWhileAnimating || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getTranslationX() != 0 || row.getTranslationY() != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
