/*
 * Day-of-week adapter for EveryWeekTimeFragment with two modes. With a scheduler it lists all
 * seven days, Sunday first. Without one it has a single item showing the day it was given, so the
 * wheel cannot change it.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class DayOfWeekAdapter extends AbstractWheelTextAdapter
{
    final EveryWeekTimeFragment owner;
    final TimeScheduler scheduler;
    final int initialDay;

    private Calendar calendar = Calendar.getInstance();

    DayOfWeekAdapter(EveryWeekTimeFragment owner, Context ctx, int itemTextResourceId,
                     TimeScheduler scheduler, int day) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
        this.scheduler = scheduler;
        this.initialDay = day;
    }


    @Override
    public int getItemsCount() {
        return scheduler == null? 1 : 7;
    }

    @Override
    protected CharSequence getItemText(int idx) {
        // Without a scheduler, idx is ignored and initialDay, a DAY_OF_WEEK value from 1 to 7, is
        // shown; for example, 3 gives Tuesday's short name.
        calendar.set(Calendar.DAY_OF_WEEK, scheduler == null ? initialDay : 1 + idx);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }


}
