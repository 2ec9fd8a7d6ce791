/*
 * Hour adapter for EveryWeekTimeFragment backed by a string array resource. With a scheduler it
 * lists every label; without one it has a single item showing the stored hour's label.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class HourAdapter extends AbstractWheelTextAdapter
{
    final EveryWeekTimeFragment owner;
    final TimeScheduler scheduler;
    final int initialHour;

    private String[] labels;

    HourAdapter(EveryWeekTimeFragment owner, Context ctx, int itemTextResourceId,
                TimeScheduler scheduler, int hour) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
        this.scheduler = scheduler;
        this.initialHour = hour;
        this.labels = owner.getResources().getStringArray(R.array.unit_time_duration_hours);
    }

    @Override
    public int getItemsCount() {
        return scheduler == null ? 1 : labels.length;
    }

    @Override
    protected CharSequence getItemText(int idx) {
        // Both modes index the labels by hour, so hour 7 shows labels[7]; in the single-item mode
        // idx is ignored.
        return scheduler == null ? labels[initialHour] : labels[idx];
    }

}
