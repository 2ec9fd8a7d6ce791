/*
 * Labels the hour wheel of OnceTimeFragment from the unit_time_duration_hours array. With a
 * scheduler every entry is offered and the index is the hour; without one, a single item shows the
 * entry at the preset hour.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class ScheduleHourAdapter extends AbstractWheelTextAdapter {

    final OnceTimeFragment host;
    final TimeScheduler callback;
    final int selected;

    private String[] hours;

    ScheduleHourAdapter(OnceTimeFragment h, Context ctx, int textViewId, TimeScheduler cb, int s) {
        super(ctx, textViewId);

        host = h;
        callback = cb;
        selected = s;
        hours = host.getResources().getStringArray(R.array.unit_time_duration_hours);
    }

    @Override
    public int getItemsCount() {
        // Without a scheduler the wheel only shows the preset value
        if (callback == null) {
            return 1;
        } else {
            return hours.length;
        }
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (callback == null) {
            // selected is used directly as an array index, so it must lie within the hours array.
            return hours[selected];
        } else {
            return hours[index];
        }
    }
}
