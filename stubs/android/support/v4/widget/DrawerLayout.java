// Stand-in for the support library's DrawerLayout: a FrameLayout whose children laid at
// layout_gravity start or end are drawers. A drawer is hidden until it is opened, and drawn over
// the content; a touch outside an open drawer closes it.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            if (side(getChildAt(n)) != 0) {
                getChildAt(n).setVisibility(View.INVISIBLE);
            }
        }
    }

    /** The absolute side (Gravity.LEFT or RIGHT) a child is laid at, or 0 for the content. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    /** openDrawer */
    public void d(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int n = 0; n < getChildCount(); n++) {
            if (side(getChildAt(n)) == side) {
                getChildAt(n).setVisibility(View.VISIBLE);
            }
        }
    }

    /** closeDrawer */
    public void i(View drawer) {
        drawer.setVisibility(View.INVISIBLE);
    }

    /** isDrawerOpen */
    public boolean j(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // The content is dimmed while a drawer is open over it.
        if (side(child) == 0) {
            for (int n = 0; n < getChildCount(); n++) {
                if (side(getChildAt(n)) != 0 && j(getChildAt(n))) {
                    canvas.drawColor(0x99000000);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean closed = false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int n = 0; n < getChildCount(); n++) {
                View child = getChildAt(n);
                if (side(child) != 0 && j(child)
                        && (ev.getX() < child.getLeft() || ev.getX() >= child.getRight())) {
                    i(child);
                    closed = true;
                }
            }
        }
        return closed || super.onInterceptTouchEvent(ev);
    }
}
