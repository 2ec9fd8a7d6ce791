/*
 * Minute adapter for EveryWeekTimeFragment. With a scheduler it offers twelve five-minute steps;
 * without one it shows only the stored minute, and both modes pad to two digits.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class EveryWeekMinuteAdapter extends AbstractWheelTextAdapter
{
    final EveryWeekTimeFragment owner;
    final TimeScheduler scheduler;
    final int initialMinute;

    EveryWeekMinuteAdapter(EveryWeekTimeFragment owner, Context ctx, int itemTextResourceId,
                           TimeScheduler scheduler, int minute) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
        this.scheduler = scheduler;
        this.initialMinute = minute;
    }


    @Override
    public int getItemsCount() {
        return scheduler == null ? 1 : 12;
    }

    @Override
    protected CharSequence getItemText(int idx) {

        // The single-item mode shows the stored minute unrounded (37 shows "37"), while the
        // editable mode offers only multiples of five (idx 7 shows "35").
        int m = scheduler == null ? initialMinute :5 * idx;
        String val = m < 10 ? "0" + m : "" + m;

        return owner.getString(R.string.unit_time_format_minute, val);
    }
}
