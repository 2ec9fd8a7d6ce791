/*
 * Month wheel adapter for OnceTimeFragment. With a scheduler it lists all twelve months by short
 * localized name; without one it has a single item showing the stored month.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class MonthAdapter extends AbstractWheelTextAdapter
{
    final OnceTimeFragment owner;
    final TimeScheduler scheduler;
    final int initialMonth;

    private Calendar calendar = Calendar.getInstance();

    MonthAdapter(OnceTimeFragment owner, Context ctx, int itemTextResourceId,
                 TimeScheduler scheduler, int month) {
        super(ctx, itemTextResourceId);

        this.owner = owner;
        this.scheduler = scheduler;
        this.initialMonth = month;
    }


    @Override
    public int getItemsCount() {
        return scheduler == null ? 1 : 12;
    }

    @Override
    protected CharSequence getItemText(int idx) {

        // The day is set to 1 before the month so that, with a lenient Calendar, a current day
        // such as 31 cannot roll a shorter month into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar months are zero-based, so idx 0 shows January and initialMonth must be 0 to 11.
        calendar.set(Calendar.MONTH, scheduler == null ? initialMonth : idx);
        return calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    }


}
