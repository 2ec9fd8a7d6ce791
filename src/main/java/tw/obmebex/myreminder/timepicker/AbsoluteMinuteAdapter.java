/*
 * Labels the minute wheel of the absolute picker. When editable it offers 12 items in five-minute
 * steps, so index 3 shows "15". When read-only its single item shows the preset minute unchanged,
 * so 37 appears as "37" and is not rounded.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class AbsoluteMinuteAdapter extends AbstractWheelTextAdapter {

    final AbsoluteTimeFragment host;
    final TimeScheduler callback;
    final int selected;

    AbsoluteMinuteAdapter(AbsoluteTimeFragment h, Context context, int textViewId, TimeScheduler cb, int s) {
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
            minute = index * 5;
        }

        // Pads values below 10 to two digits before they fill the unit_time_format_minute string,
        // so 5 becomes "05".
        String minuteString = minute < 10 ? ("0" + minute) : ("" + minute);
        return host.getString(R.string.unit_time_format_minute, minuteString);
    }
}
