/*
 * Hour wheel adapter for DateRangeTimeFragment. Its item count and texts come straight from a
 * string array resource, so the wheel index is also the hour written into the rule.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class DateRangeHourAdapter extends AbstractWheelTextAdapter
{
    final DateRangeTimeFragment owner;

    private String[] labels;

    DateRangeHourAdapter(DateRangeTimeFragment owner, Context ctx, int itemTextResourceId) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
        // The fragment uses the hour as the wheel position, so this array needs an entry for every
        // hour the rule can hold.
        this.labels = owner.getResources().getStringArray(R.array.unit_time_duration_hours);
    }

    @Override
    public int getItemsCount() {
        return labels.length;
    }

    @Override
    protected CharSequence getItemText(int idx) {
        return labels[idx];
    }

}
