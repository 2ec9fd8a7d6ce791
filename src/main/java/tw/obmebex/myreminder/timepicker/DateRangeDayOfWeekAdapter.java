/*
 * Seven-item wheel adapter for DateRangeTimeFragment that lists the days of the week by their
 * short localized names, Sunday first, using one reused Calendar.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class DateRangeDayOfWeekAdapter extends AbstractWheelTextAdapter
{
    final DateRangeTimeFragment owner;

    private Calendar calendar = Calendar.getInstance();

    DateRangeDayOfWeekAdapter(DateRangeTimeFragment owner, Context ctx, int itemTextResourceId) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
    }


    @Override
    public int getItemsCount() {
        return 7;
    }

    @Override
    protected CharSequence getItemText(int idx) {
        // Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so idx 0 shows Sunday and idx
        // 6 shows Saturday; the shared calendar changes on every call.
        calendar.set(Calendar.DAY_OF_WEEK, 1 + idx);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }


}
