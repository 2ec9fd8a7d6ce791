// Stand-in for sticky-headers-recyclerview's StickyRecyclerHeadersAdapter (obfuscated as b_2):
// what the header decoration c_2 asks of the project's adapters.
package com.c.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface b_2<VH extends RecyclerView.ViewHolder> {

    /** Creates the holder of the header view. */
    VH a(ViewGroup parent);

    /** Binds the header holder to the section of the row at position. */
    void a_(VH holder, int position);

    /** The id of the section the row at position belongs to; -1 for no header. */
    long c(int position);
}
