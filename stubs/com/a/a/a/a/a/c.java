// Stand-in for advrecyclerview's GeneralItemAnimator (obfuscated as c): the list's item animator,
// which slides rows to their new places after a change (RecyclerView.ItemAnimator).
package com.a.a.a.a.a;

import android.support.v7.widget.RecyclerView;

public class c extends RecyclerView.ItemAnimator {

    /**
     * setSupportsChangeAnimations: this list never cross-fades a changed row, it binds the row
     * again in place, which is what false asks for.
     */
    public void a(boolean supportsChangeAnimations) {
    }
}
