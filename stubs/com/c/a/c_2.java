// Stand-in for sticky-headers-recyclerview's StickyRecyclerHeadersDecoration (obfuscated as c_2):
// draws over the top of the list the header of the section that the first visible row belongs to.
// The header holder comes from the adapter and is bound again when the section changes.
package com.c.a;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class c_2 extends RecyclerView.ItemDecoration {

    private final b_2<RecyclerView.ViewHolder> adapter;
    private RecyclerView.ViewHolder header;
    private long headerId = -1;
    private RecyclerView list;

    public c_2(b_2<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    /** invalidateHeaders: the header is made and bound afresh when the list is next drawn. */
    public void a() {
        header = null;
        if (list != null) {
            list.invalidate();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        list = parent;
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        long id = position >= 0 ? adapter.c(position) : -1;
        if (id < 0) {
            return;
        }
        if (header == null || id != headerId) {
            if (header == null) {
                header = adapter.a(parent);
            }
            adapter.a_(header, position);
            headerId = id;
            View view = header.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int heightSpec = params != null && params.height >= 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop());
        header.itemView.draw(canvas);
        canvas.restore();
    }
}
