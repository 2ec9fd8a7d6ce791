/*
 * Labels the minute wheel of OnceTimeFragment. With a scheduler it offers 12 items from 00 to 55.
 * Without one it shows a single item with the preset minute unchanged, so a preset of 7 appears as
 * "07" and is not moved to a step.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class ScheduleMinuteAdapter extends AbstractWheelTextAdapter {

    final OnceTimeFragment host;
    final TimeScheduler callback;
    final int selected;

    ScheduleMinuteAdapter(OnceTimeFragment h, Context context, int textViewId, TimeScheduler cb, int s) {
        super(context, textViewId);

        host = h;
        callback = cb;
        selected = s;
    }

    @Override
    public int getItemsCount() {
        if (callback == null) {
            return 1;
        } else {
            return 12;
        }
    }

    @Override
    protected CharSequence getItemText(int index) {
        int minute;
        if (callback == null) {
            minute = selected;
        } else {
            // Minutes are offered in steps of five
            minute = index * 5;
        }

        // Only values below 10 get a leading zero; the result fills the unit_time_format_minute
        // string.
        String minuteString = minute < 10 ? ("0" + minute) : ("" + minute);
        return host.getString(R.string.unit_time_format_minute, minuteString);
    }
}
