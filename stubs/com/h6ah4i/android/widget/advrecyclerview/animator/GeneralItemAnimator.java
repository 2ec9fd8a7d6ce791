// Stand-in for advrecyclerview's GeneralItemAnimator (com.h6ah4i.android.widget.advrecyclerview).
// The versions a registry serves (0.8.6 and later) have another swipe API than the one the
// project's adapter implements, so the library's classes stay stand-ins. The list's item animator:
// the support library's DefaultItemAnimator, which slides rows to their new places after a change
// and whose setSupportsChangeAnimations the project calls.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;

public abstract class GeneralItemAnimator extends DefaultItemAnimator {
}
