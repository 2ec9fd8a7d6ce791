/*
 * Labels a day-of-month wheel for OnceTimeFragment, taking each item's text from the
 * unit_time_duration_dates array by index.
 */
package tw.obmebex.myreminder.timepicker;

import java.util.Calendar;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class ScheduleDayAdapter extends AbstractWheelTextAdapter {

    final OnceTimeFragment host;

    private Calendar calendar;
    private String[] dates;

    ScheduleDayAdapter(OnceTimeFragment h, Calendar c) {
        super(h.getActivity(), R.layout.wheel_time_format_item);
        host = h;

        // The Calendar is kept by reference, so the item count reflects that same object's month
        // when it is asked.
        calendar = c;
        dates = host.getResources().getStringArray(R.array.unit_time_duration_dates);
    }

    @Override
    public int getItemsCount() {
        // Returns the length of the calendar's current month; for example, 28 for a non-leap
        // February and 31 for January.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return dates[index];
    }
}
