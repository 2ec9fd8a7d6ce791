/*
 * Interval adapter for EveryWeekTimeFragment. With a scheduler it lists every "every N weeks"
 * label from the resource array; without one it has a single item showing the stored interval.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class EveryWeekAdapter extends AbstractWheelTextAdapter
{
    final EveryWeekTimeFragment owner;
    final TimeScheduler scheduler;
    final int initialIndex;

    private String[] labels;

    EveryWeekAdapter(EveryWeekTimeFragment owner, Context ctx, int itemTextResourceId,
                     TimeScheduler scheduler, int interval) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
        this.scheduler = scheduler;
        this.initialIndex = interval;
        this.labels = owner.getResources().getStringArray(R.array.unit_time_duration_every_weeks);
    }


    @Override
    public int getItemsCount() {
        return scheduler == null ? 1 : labels.length;
    }

    @Override
    protected CharSequence getItemText(int idx) {
        // In the single-item mode idx is ignored and the one-based interval picks the label, so
        // interval 2 shows labels[1] and 0 would throw.
        return scheduler == null ? labels[initialIndex - 1] : labels[idx];
    }
}
