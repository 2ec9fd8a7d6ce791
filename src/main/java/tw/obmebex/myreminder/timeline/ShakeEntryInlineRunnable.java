/*
 * Runs after the list has scrolled to an entry. It invalidates the sticky headers, then finds the
 * child view at the target adapter position and plays the shake_a_little animation on it.
 */
package tw.obmebex.myreminder.timeline;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import tw.obmebex.myreminder.R;

class ShakeEntryInlineRunnable implements Runnable {

    final ScrollToEntryInlineRunnable scrollRunnable;
    final int position;

    ShakeEntryInlineRunnable(ScrollToEntryInlineRunnable scrollRunnable, int position) {
        this.scrollRunnable = scrollRunnable;
        this.position = position;
    }

    @Override
    public void run() {
        // Refreshes the sticky header first, before the shake.
        scrollRunnable.timeline.headerDecoration.invalidateHeaders();

        // Shake the entry at the target position
        View anchor = scrollRunnable.timeline.list.getChildAt(0);
        int anchorPosition = scrollRunnable.timeline.list.getChildAdapterPosition(anchor);
        for (int i = 0; i < scrollRunnable.timeline.list.getChildCount(); i++) {
            // Child i sits at adapter position anchorPosition + i, so a first child at 10 and a
            // target of 12 give child 2; a target outside the laid-out children is never shaken.
            if (anchorPosition + i == position) {
                final View eventView = scrollRunnable.timeline.list.getChildAt(i);
                Animation animation = AnimationUtils.loadAnimation(scrollRunnable.timeline.getActivity(), R.anim.shake_a_little);
                eventView.setAnimation(animation);
                eventView.startAnimation(animation);
            }
        }
    }
}
