package tw.obmebex.myreminder.ning.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * List that gives way to its empty view while its adapter holds no rows; setEmptyView and the swap
 * on every adapter change come from the list's AdapterView base.
 */
public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
