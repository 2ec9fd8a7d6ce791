// Stand-in for advrecyclerview's GeneralItemAnimator (com.h6ah4i.android.widget.advrecyclerview,
// obfuscated as com.a.a.a.a.a.c). The versions a registry serves (0.8.6 and later) have another
// swipe API than the one the project's adapter implements, so the library's classes stay stand-ins.
// The list's item animator, which slides rows to their new places after a change.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import android.support.v7.widget.RecyclerView;

public class GeneralItemAnimator extends RecyclerView.ItemAnimator {

    /**
     * This list never cross-fades a changed row, it binds the row again in place, which is what
     * false asks for.
     */
    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    }
}
