/*
 * Routes list touches to the editor and to a floating time picker. A tap action on a reminder
 * entry goes to headerAdapter.onReminderSelected. Touch events create the picker lazily on DOWN or
 * MOVE when the fragment's floatingPicker field is empty. The picker is sized from the list and
 * item positions, the 12/24-hour setting and the scroll state's range and line bounds. Every later
 * DOWN, MOVE, UP and CANCEL is then forwarded to it, and it stays in that field until its callback
 * clears it.
 */
package tw.obmebex.myreminder.timeline;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

class TimelineTouchHandler implements TimelineTouchListener {

    final TimelineFragment timeline;

    TimelineTouchHandler(TimelineFragment timeline) {
        this.timeline = timeline;
    }

    @Override
    public void onItemAction(int position, Object item) {
        // Items other than ReminderEntry are ignored.
        if (item instanceof ReminderEntry) {
            ReminderEntry entry = (ReminderEntry) item;
            timeline.headerAdapter.onReminderSelected(entry.reminder, entry.time);
        }
    }

    @Override
    public void onItemTouch(RecyclerView.ViewHolder holder, MotionEvent event) {
        // Any other action, such as a second-pointer event, falls through and is ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // On ACTION_DOWN we should start and show picker
                // On ACTION_MOVE we should forward to picker

                // If pending job is not yet created, create job first
                if (timeline.floatingPicker == null) {
                    // Calculate parameters, then create the job
                    // - anchor y: Get center of item
                    // - layout left and right: get by list dimension
                    // - format: get from settings
                    // - time range: get by last scroll state
                    int[] listLocation = new int[2];
                    // Both locations are window coordinates; an item at window y 300 with height
                    // 120 gives anchorY 360.
                    timeline.list.getLocationInWindow(listLocation);
                    int[] itemLocation = new int[2];
                    holder.itemView.getLocationInWindow(itemLocation);
                    int anchorY = itemLocation[1] + holder.itemView.getHeight() / 2;
                    int layoutLeft = listLocation[0];
                    int layoutRight = layoutLeft + timeline.list.getWidth();

                    // The 24-hour setting chooses both the time text size resource and the format
                    // flag passed to the picker.
                    boolean format24H = AlarmScheduler.getInstance(timeline.getActivity()).getSettings().is24HourEnabled();

                    float timeSizePx = timeline.getResources().getDimension(
                            format24H ? R.dimen.fgm_timeline_listitem_floating_time_text_24 : R.dimen.fgm_timeline_listitem_floating_time_text_12);
                    float minuteSizePx = timeline.getResources().getDimension(R.dimen.fgm_timeline_listitem_floating_minute_text);

                    // True only until the "d1" flag has been stored once
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(timeline.getActivity());
                    // commit writes the flag synchronously, so pickers created later read true and
                    // get firstTime false.
                    boolean firstTime = !preferences.getBoolean("d1", false);
                    if (firstTime) {
                        preferences.edit().putBoolean("d1", true).commit();
                    }

                    // The range is in minutes and is divided down to whole hours, so {510, 1080}
                    // gives 8 and 18; listLocation[0] equals layoutLeft.
                    TimePickerParams params = new TimePickerParams(
                            anchorY, listLocation[0], layoutRight, timeSizePx, minuteSizePx, format24H,
                            timeline.scrollState.range[0] / 60, timeline.scrollState.range[1] / 60,
                            firstTime
                    );
                    timeline.floatingPicker = new FloatingTimePicker(timeline.getActivity(), params, new FloatingPickerCallback(this, holder));
                    // Line bounds are copied from the scroll state only when the picker is
                    // created; later changes reach only a new picker.
                    timeline.floatingPicker.setLineTop(timeline.scrollState.lineTop);
                    timeline.floatingPicker.setLineBottom(timeline.scrollState.lineBottom);
                }

                // A MOVE arriving with no picker, such as after the callback cleared it, creates a
                // fresh one before being forwarded.
                timeline.floatingPicker.dispatchTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL without a picker is dropped.
                if (timeline.floatingPicker != null) {
                    timeline.floatingPicker.dispatchTouch(event);
                }
                break;
        }
    }
}
