/*
 * The timeline guide's overlay over the whole window: it takes every touch while it shows, and the
 * first touch closes it.
 */
package tw.obmebex.myreminder.timeline;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import tw.obmebex.myreminder.ning.view.FilterOverlay;

class GuideOverlay extends FilterOverlay {

    GuideOverlay(Activity activity) {
        super(activity);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }
}
