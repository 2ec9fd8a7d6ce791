/*
 * Minute wheel adapter for DetailTimeFragment that offers twelve five-minute steps. Each is padded
 * to two digits and formatted through a string resource.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class MinuteWheelAdapter extends AbstractWheelTextAdapter
{
    final DetailTimeFragment owner;

    MinuteWheelAdapter(DetailTimeFragment owner, Context ctx, int itemTextResourceId) {
        super(ctx, itemTextResourceId);
        this.owner = owner;
    }


    @Override
    public int getItemsCount() {
        return 12;
    }

    @Override
    protected CharSequence getItemText(int idx) {

        // Index 0 to 11 gives minutes 0 to 55. For example, idx 1 gives 5, padded to "05".
        int m = 5 * idx;
        String val = m < 10 ? "0" + m : "" + m;

        return owner.getString(R.string.unit_time_format_minute, val);
    }
}
