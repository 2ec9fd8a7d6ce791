/*
 * Labels the relative picker's minute wheel with 12 five-minute steps, so indexes 0 to 11 show 00
 * to 55. Each value is padded to two digits and placed into the unit_time_format_minute string.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class RelativeMinuteAdapter extends AbstractWheelTextAdapter {

    final RelativeTimeFragment host;

    RelativeMinuteAdapter(RelativeTimeFragment h, Context context, int textViewId) {
        super(context, textViewId);
        host = h;
    }

    @Override
    public int getItemsCount() {
        return 12;
    }

    @Override
    protected CharSequence getItemText(int index) {
        int minute = index * 5;

        String minuteString = minute < 10 ? ("0" + minute) : ("" + minute);
        return host.getString(R.string.unit_time_format_minute, minuteString);
    }
}
