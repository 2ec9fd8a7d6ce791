/*
 * Interval wheel adapter for DateRangeTimeFragment. It lists the "every N weeks" labels from a
 * string array resource, and the fragment stores the position plus one as the interval.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class DateRangeWeekAdapter extends AbstractWheelTextAdapter
{
    final DateRangeTimeFragment owner;

    private String[] labels;

    DateRangeWeekAdapter(DateRangeTimeFragment owner, Context ctx, int itemTextResourceId) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
        this.labels = owner.getResources().getStringArray(R.array.unit_time_duration_every_weeks);
    }


    @Override
    public int getItemsCount() {
        return labels.length;
    }

    @Override
    protected CharSequence getItemText(int idx) {
        // idx 0 is an interval of 1, so labels[idx] describes an interval of idx + 1 weeks.
        return labels[idx];
    }
}
