// Stand-in for the design library's AppBarLayout: a vertical LinearLayout that a
// CoordinatorLayout moves up as its list scrolls, from offset 0 (shown) to minus its height
// (scrolled away), telling its listeners of each offset.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    int offset;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /** Moves the bar to the offset, kept between minus its height and 0, and tells the listeners. */
    void setOffset(int value) {
        int next = Math.max(-getHeight(), Math.min(0, value));
        if (next != offset) {
            offset = next;
            report();
        }
    }

    private void report() {
        setTranslationY(offset);
        for (OnOffsetChangedListener listener : listeners) {
            listener.onOffsetChanged(this, offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A new place or size is reported too, as the first offset once the bar is laid out.
        if (changed) {
            offset = Math.max(-getHeight(), offset);
            report();
        }
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
