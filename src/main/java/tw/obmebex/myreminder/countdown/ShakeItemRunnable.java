/*
 * Shakes the row at an adapter position after refreshList has scrolled to it. Headers are
 * invalidated first because the scroll moved them.
 */
package tw.obmebex.myreminder.countdown;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import tw.obmebex.myreminder.R;

class ShakeItemRunnable implements Runnable {

    final CountdownFragment fragment;
    final int position;

    ShakeItemRunnable(CountdownFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        fragment.itemDecoration.invalidateHeaders(); // update the decorate
        View firstChildView = fragment.list.getChildAt(0);
        int firstPos = fragment.list.getChildAdapterPosition(firstChildView);
        int childCount = fragment.list.getChildCount();
        // Children are mapped to adapter positions as the first child's position plus the child
        // index. Example: first child at position 7 and target 9 shake child 2; a target that is
        // not on screen does not shake.
        for (int i= 0; i<childCount; i++) {
            int adapterPos = i + firstPos;
            if (adapterPos == this.position) {
                View targetView = fragment.list.getChildAt(i);
                Animation shake = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake_a_little);
                targetView.setAnimation(shake);
                targetView.startAnimation(shake);
            }
        }
    }
}
