/*
 * Labels the relative picker's hour wheel with one item for each entry of the
 * unit_time_duration_hours array. The item index is the hour value that RelativeTimeFragment reads
 * back through getCurrentItem.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class RelativeHourAdapter extends AbstractWheelTextAdapter {

    final RelativeTimeFragment host;

    private String[] hours;

    RelativeHourAdapter(RelativeTimeFragment h, Context context, int textViewId) {
        super(context, textViewId);

        host = h;
        hours = host.getResources().getStringArray(R.array.unit_time_duration_hours);
    }

    @Override
    public int getItemsCount() {
        return hours.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return hours[index];
    }
}
