// Stand-in for advrecyclerview's RecyclerViewSwipeManager.OnItemSwipeEventListener (obfuscated as
// g): told by the swipe manager e when a row starts being swiped and how the swipe ended.
package com.a.a.a.a.b;

public interface g {

    void a(int position);

    void a(int position, int result, int afterSwipeReaction);
}
