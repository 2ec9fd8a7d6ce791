/*
 * Callback for timeline items: raw touch events from a holder, and item actions with their data.
 */
package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

public interface TimelineTouchListener {

	void onItemTouch(RecyclerView.ViewHolder holder, MotionEvent event);
	void onItemAction(int position, Object item);
}
