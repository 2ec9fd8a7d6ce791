// Stand-in for advrecyclerview's AbstractSwipeableItemViewHolder (obfuscated as a_2): a row holder
// that the swipe manager e may swipe; k_() is the view that slides with the finger.
package com.a.a.a.a.d;

import android.support.v7.widget.ct;
import android.view.View;

public abstract class a_2 extends ct {

    public a_2(View itemView) {
        super(itemView);
    }

    /** getSwipeableContainerView */
    public abstract View k_();
}
