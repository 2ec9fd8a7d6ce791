// Stand-in for advrecyclerview's SwipeableItemAdapter (obfuscated as l): the swipe callbacks the
// swipe manager e runs on the project's adapter. Reaction types hold one half per direction (low
// 16 bits left, high 16 bits right): 2 can swipe, 1 only gives a little (rubber band), 0 nothing.
// Results: 1 canceled, 2 swiped left, 3 swiped right. After-swipe reactions: 0 none, 1 remove.
package com.a.a.a.a.b;

import android.support.v7.widget.ct;

public interface l<VH extends ct> {

    /** The reaction type of the row touched at x, y (inside the row). */
    int a(VH holder, int position, int x, int y);

    /** The after-swipe reaction for the result of a swipe. */
    int b(VH holder, int position, int result);

    /** Sets the row's background for a swipe: 1 going left, 2 going right, 0 when it ends. */
    void a(VH holder, int position, int type);

    /** Carries out the after-swipe reaction, e.g. removes the row. */
    void b(VH holder, int position, int result, int reaction);
}
