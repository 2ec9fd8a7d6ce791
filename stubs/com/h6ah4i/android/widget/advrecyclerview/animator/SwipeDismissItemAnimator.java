// Stand-in for advrecyclerview's SwipeDismissItemAnimator, kept because the served versions have
// another swipe API (see GeneralItemAnimator): the item animator the countdown list uses with its
// swipe manager; it adds nothing to GeneralItemAnimator.
package com.h6ah4i.android.widget.advrecyclerview.animator;

public class SwipeDismissItemAnimator extends GeneralItemAnimator {
}
