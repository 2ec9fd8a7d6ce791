// Stand-in for the support library's LinearLayoutManager: the list view lays its rows out from top
// to bottom itself, so this hands scrolls to a position on to the list view.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {

    public static final int VERTICAL = LinearLayout.VERTICAL;

    RecyclerView list;

    public LinearLayoutManager(Context context) {
    }

    /** setOrientation: a list view's rows always run top to bottom, the VERTICAL the project sets. */
    public void a(int orientation) {
    }

    /** scrollToPositionWithOffset */
    public void a(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }

    /** Puts the row at position offset pixels below the top of the list. */
    public void scrollToPositionWithOffset(int position, int offset) {
        list.setSelectionFromTop(position, offset);
    }
}
