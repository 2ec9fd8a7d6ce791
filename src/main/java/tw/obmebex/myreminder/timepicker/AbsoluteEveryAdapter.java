/*
 * Supplies the labels for the interval wheel of the absolute-time picker, each formatted by
 * LocaleFormatter as a number of days. With a null scheduler it offers one item showing the preset
 * interval; otherwise it offers 99 items for intervals 1 through 99.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.format.LocaleFormatter;

class AbsoluteEveryAdapter extends AbstractWheelTextAdapter {

    final AbsoluteTimeFragment host;
    final TimeScheduler callback;
    final int selected;

    AbsoluteEveryAdapter(AbsoluteTimeFragment h, Context context, int textViewId, TimeScheduler cb, int s) {
        super(context, textViewId);

        host = h;
        callback = cb;
        selected = s;
    }

    @Override
    public int getItemsCount() {
        if (callback == null) {
            return 1;
        } else {
            return 99;
        }
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (callback == null) {
            return LocaleFormatter.getInstance(host.getActivity()).formatEveryDays(selected);
        } else {
            // Item indexes start at zero, so index 0 labels every 1 day and index 98 labels every
            // 99 days. AbsoluteTimeFragment.applyChange adds the same 1 back when it saves.
            return LocaleFormatter.getInstance(host.getActivity()).formatEveryDays(index + 1);
        }
    }
}
