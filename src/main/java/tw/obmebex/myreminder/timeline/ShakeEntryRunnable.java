/*
 * Shakes the entry that ScrollToEntryRunnable scrolled to, reaching the fragment through that
 * runnable's RangeLoadTask. Header decorations are invalidated before the animation starts.
 */
package tw.obmebex.myreminder.timeline;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import tw.obmebex.myreminder.R;

class ShakeEntryRunnable implements Runnable {

    final ScrollToEntryRunnable task;
    final int position;

    ShakeEntryRunnable(ScrollToEntryRunnable task, int position) {
        this.task = task;
        this.position = position;
    }

    @Override
    public void run() {
        // Refreshes the sticky header first, before the shake.
        task.task.timeline.headerDecoration.invalidateHeaders();

        // Shake the entry at the target position
        View anchor = task.task.timeline.list.getChildAt(0);
        int anchorPosition = task.task.timeline.list.getChildAdapterPosition(anchor);
        for (int i = 0; i < task.task.timeline.list.getChildCount(); i++) {
            // Only a laid-out child can match, found by its offset from the first child's adapter
            // position; a first child at 4 and a target of 9 give child 5.
            if (anchorPosition + i == position) {
                final View eventView = task.task.timeline.list.getChildAt(i);
                Animation animation = AnimationUtils.loadAnimation(task.task.timeline.getActivity(), R.anim.shake_a_little);
                eventView.setAnimation(animation);
                eventView.startAnimation(animation);
            }
        }
    }
}
