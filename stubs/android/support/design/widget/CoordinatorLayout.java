// Stand-in for the design library's CoordinatorLayout, in the one use the project has: a
// FrameLayout holding an AppBarLayout at the top and, laid below it, the scrolling content. When
// the list inside scrolls up, the app bar scrolls away first; when the list is at its top and is
// pulled down further, the app bar comes back. The list reaches it through the framework's nested
// scrolling, and the content moves with the bar.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AppBarLayout appBar() {
        for (int n = 0; n < getChildCount(); n++) {
            if (getChildAt(n) instanceof AppBarLayout) {
                return (AppBarLayout) getChildAt(n);
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AppBarLayout bar = appBar();
        if (bar == null) {
            return;
        }
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child != bar) {
                child.offsetTopAndBottom(bar.getBottom() - getPaddingTop());
                child.setTranslationY(bar.offset);
            }
        }
    }

    /** Moves the app bar and the content by dy, as far as the bar can go, and gives the part used. */
    private int scrollBar(int dy) {
        AppBarLayout bar = appBar();
        int old = bar.offset;
        bar.setOffset(old - dy);
        for (int n = 0; n < getChildCount(); n++) {
            if (getChildAt(n) != bar) {
                getChildAt(n).setTranslationY(bar.offset);
            }
        }
        return old - bar.offset;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0 && appBar() != null;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling the list up moves the app bar away before the list itself moves.
        if (dy > 0) {
            consumed[1] = scrollBar(dy);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // What the list, at its top, could not take back brings the app bar back.
        if (dyUnconsumed < 0) {
            scrollBar(dyUnconsumed);
        }
    }
}
