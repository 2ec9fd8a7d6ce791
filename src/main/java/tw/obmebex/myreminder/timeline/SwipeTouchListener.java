/*
 * Lets the user drag a date card sideways. ACTION_DOWN stops the parent from intercepting and
 * records the starting x. ACTION_MOVE moves the card by the drag distance added to the offset it
 * already had, and ACTION_UP or ACTION_CANCEL stores the new total offset in the view's tag. Every
 * event, of whatever kind, is then passed on to the adapter's listener.
 */
package tw.obmebex.myreminder.timeline;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class SwipeTouchListener implements View.OnTouchListener {

    final TimelineAdapter adapter;
    final ItemHolder holder;
    final View itemView;
    private float downX;

    SwipeTouchListener(ItemHolder holder, TimelineAdapter adapter,
                       View view) {

        this.holder = holder;
        this.adapter = adapter;
        itemView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float x = event.getRawX();

        // The tag holds the card's accumulated translation as a Float. ItemHolder.slideBy and
        // animateBack read and reset the same tag, so a new drag starts where the card was left.
        // Example: tag 40, down at x 100, move to x 130 gives a translation of 70.
        float t = 0;
        if (v.getTag() == null) {

            v.setTag(t);
        } else {

            t = (float) v.getTag();
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                // ! keep the parent from intercepting the touch events
                ((ViewGroup) itemView).requestDisallowInterceptTouchEvent(true);

                downX = x;

                if (this.holder.infoTextView.getVisibility() == View.VISIBLE){
                    this.holder.infoTextView.setVisibility(View.INVISIBLE);
                }

                break;
            case MotionEvent.ACTION_MOVE:

                float offset = t + x - downX;

                this.holder.calendarView.animate()
                        .setDuration(0)
                        .translationX(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                v.setTag(t + x - downX);
                break;
        }

        // ! pass the touch event on to the listener
        if (holder.adapter.listener != null){
            holder.adapter.listener.onItemTouch(holder, event);
        }

        // Returning true consumes the whole gesture, so this view keeps receiving the MOVE and UP
        // events.
        return true;
    }
}
