// Stand-in for the support library's RecyclerView: a framework ListView whose rows come from a
// bu adapter (bu.getView creates and binds the holders). c(View) gives a row's adapter position,
// a(View) its holder, a/b(ItemDecoration) add and remove decorations, which draw over the rows.
// Item touch listeners see the touches first, as the swipe and touch-guard managers need. Nested
// scrolling is on, so a coordinating parent follows the list's scrolls.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ListView {

    private LinearLayoutManager layoutManager;
    private ItemAnimator animator;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener touchTarget;
    private boolean dataChanged;
    private final DataSetObserver changeObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setSelector(new ColorDrawable(0));
        setNestedScrollingEnabled(true);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        layoutManager = layout;
        layout.list = this;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(changeObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(changeObserver);
        }
    }

    /** addItemDecoration */
    public void a(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    /** removeItemDecoration */
    public void b(ItemDecoration decoration) {
        decorations.remove(decoration);
        invalidate();
    }

    /** getChildAdapterPosition: the position the row was last bound to, -1 for no row. */
    public int c(View child) {
        ct holder = a(child);
        return holder != null ? holder.e() : -1;
    }

    /** getChildViewHolder */
    public ct a(View child) {
        ListAdapter adapter = getAdapter();
        return adapter instanceof bu ? ((bu<?>) adapter).holders.get(child) : null;
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (touchTarget == listener) {
            touchTarget = null;
        }
    }

    /**
     * After a data change the rows that kept their stable id but moved slide from their old place
     * to the new one, when an item animator is set.
     */
    @Override
    protected void layoutChildren() {
        Map<Long, Integer> oldTops = null;
        if (dataChanged && animator != null && getAdapter() != null && getAdapter().hasStableIds()) {
            oldTops = new HashMap<>();
            for (int i = 0; i < getChildCount(); i++) {
                ct holder = a(getChildAt(i));
                if (holder != null) {
                    oldTops.put(holder.id, getChildAt(i).getTop());
                }
            }
        }
        dataChanged = false;
        super.layoutChildren();
        if (oldTops != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View row = getChildAt(i);
                ct holder = a(row);
                Integer oldTop = holder != null ? oldTops.get(holder.id) : null;
                if (oldTop != null && oldTop != row.getTop()) {
                    animator.animateMove(row, oldTop - row.getTop());
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchTarget = null;
        }
        if (offerToListeners(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Events that no row took come here without passing onInterceptTouchEvent.
        if (touchTarget == null && action != MotionEvent.ACTION_DOWN) {
            offerToListeners(event);
        }
        if (touchTarget != null) {
            touchTarget.onTouchEvent(this, event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchTarget = null;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** The first listener that claims the gesture gets the rest of it; the list's own scroll ends. */
    private boolean offerToListeners(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event)) {
                touchTarget = listener;
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return false;
    }

    /**
     * One class for the project's RecyclerView.ViewHolder and ct (which extends it): itemView and
     * its letter name a are the row, e() the adapter position it was bound to, g() its view type.
     */
    public static abstract class ViewHolder {
        public final View itemView;
        public final View a;
        int position = -1;
        int type;
        long id = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            this.a = itemView;
        }

        /** getAdapterPosition */
        public final int e() {
            return position;
        }

        /** getItemViewType */
        public final int g() {
            return type;
        }
    }

    /** Draws over the list after its rows are drawn. */
    public static abstract class ItemDecoration {
        public abstract void onDrawOver(Canvas canvas, RecyclerView parent);
    }

    /** Moves rows to their new places after a data change. */
    public static class ItemAnimator {
        void animateMove(View row, int fromY) {
            row.setTranslationY(fromY);
            row.animate().translationY(0).setDuration(250);
        }
    }

    /** Sees the list's touches before the list and its rows do. */
    public interface OnItemTouchListener {
        /** Returns true to take the rest of the gesture, which then goes to onTouchEvent. */
        boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event);

        void onTouchEvent(RecyclerView list, MotionEvent event);
    }
}
