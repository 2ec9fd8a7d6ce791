// Stand-in for advrecyclerview's WrapperAdapterUtils, kept because the served versions have another
// swipe API (see animator.GeneralItemAnimator): releaseAll releases the adapters wrapped around an
// adapter. The swipe manager here hands back the project's adapter itself, not a wrapper, so there
// is nothing to release.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;

public class WrapperAdapterUtils {

    public static void releaseAll(RecyclerView.Adapter<?> adapter) {
    }
}
