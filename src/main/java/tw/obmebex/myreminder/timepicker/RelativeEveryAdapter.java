/*
 * Labels the relative picker's interval wheel with 99 fixed items formatted by LocaleFormatter.
 * The item index plus one is the day count, which matches the value that
 * RelativeTimeFragment.applyChange saves.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.format.LocaleFormatter;

class RelativeEveryAdapter extends AbstractWheelTextAdapter {

    final RelativeTimeFragment host;

    RelativeEveryAdapter(RelativeTimeFragment h, Context context, int textViewId) {
        super(context, textViewId);
        host = h;
    }

    @Override
    public int getItemsCount() {
        return 99;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return LocaleFormatter.getInstance(host.getActivity()).formatEveryDays(index + 1);
    }
}
