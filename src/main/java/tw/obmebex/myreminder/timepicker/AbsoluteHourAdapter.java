/*
 * Supplies hour labels from the unit_time_duration_hours string array for the absolute picker's
 * hour wheel. Without a scheduler it shows one item, the array entry at the preset hour; with one
 * it shows every entry, so the wheel position is the hour that applyChange stores.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class AbsoluteHourAdapter extends AbstractWheelTextAdapter {

    final AbsoluteTimeFragment host;
    final TimeScheduler callback;
    final int selected;

    private String[] hours;

    AbsoluteHourAdapter(AbsoluteTimeFragment h, Context context, int textViewId, TimeScheduler cb, int s) {
        super(context, textViewId);

        host = h;
        callback = cb;
        selected = s;
        hours = host.getResources().getStringArray(R.array.unit_time_duration_hours);
    }

    @Override
    public int getItemsCount() {
        if (callback == null) {
            return 1;
        } else {
            return hours.length;
        }
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (callback == null) {
            // selected is used directly as an array index, so it must fall within the hours array.
            return hours[selected];
        } else {
            return hours[index];
        }
    }
}
