/*
 * Minute wheel adapter for DateRangeTimeFragment that offers twelve five-minute steps. Each is
 * formatted as two digits through a string resource.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class DateRangeMinuteAdapter extends AbstractWheelTextAdapter
{
    final DateRangeTimeFragment owner;

    DateRangeMinuteAdapter(DateRangeTimeFragment owner, Context ctx, int itemTextResourceId) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
    }


    @Override
    public int getItemsCount() {
        return 12;
    }

    @Override
    protected CharSequence getItemText(int idx) {

        // Index 0 to 11 gives minutes 0 to 55. For example, idx 1 gives 5, which is padded to "05"
        // below, and idx 11 gives "55".
        int m = 5 * idx;
        String val = m < 10 ? "0" + m : "" + m;

        return owner.getString(R.string.unit_time_format_minute, val);
    }
}
