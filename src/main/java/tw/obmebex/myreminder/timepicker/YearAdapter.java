/*
 * Year wheel adapter for OnceTimeFragment. With a scheduler it offers 200 consecutive years
 * starting at the owner's baseYear; without one it shows only the stored year.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class YearAdapter extends AbstractWheelTextAdapter
{
    final OnceTimeFragment owner;
    final TimeScheduler scheduler;
    final int initialYear;

    YearAdapter(OnceTimeFragment owner, Context ctx, int itemTextResourceId,
                TimeScheduler scheduler, int year) {
        super(ctx, itemTextResourceId);

        this.owner = owner;
        this.scheduler = scheduler;
        this.initialYear = year;
    }


    @Override
    public int getItemsCount() {
        return scheduler == null ? 1 : 200;
    }

    @Override
    protected CharSequence getItemText(int idx) {

        // In editable mode the position is an offset from baseYear, so idx 5 shows baseYear + 5.
        // Without a scheduler, idx is ignored and initialYear is shown.
        return owner.getString(R.string.unit_time_format_year,
                "" + (scheduler == null ? initialYear : owner.baseYear + idx));
    }

}
