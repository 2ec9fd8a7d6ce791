/*
 * Runs when a date card slides back after a swipe. When the animation ends, it shows the info text
 * that the swipe hid and detaches itself from the view's animator, so later animations on that
 * view don't trigger it.
 */
package tw.obmebex.myreminder.timeline;

import android.animation.Animator;
import android.view.View;

class SwipeAnimatorListener implements Animator.AnimatorListener {

    final ItemHolder holder;

    SwipeAnimatorListener(ItemHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (this.holder.infoTextView.getVisibility() == View.INVISIBLE){
            this.holder.infoTextView.setVisibility(View.VISIBLE);
        }

        this.holder.calendarView.animate().setListener(null);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
