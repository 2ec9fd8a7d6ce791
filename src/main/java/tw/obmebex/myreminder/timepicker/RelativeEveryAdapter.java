package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import a.a.a.a.b;
import tw.obmebex.myreminder.format.LocaleFormatter;

/**
 * Fixed list of intervals from every 1 to every 99 days; wheel index + 1 is the day count.
 */
class RelativeEveryAdapter extends b {

    final RelativeTimeFragment host;

    RelativeEveryAdapter(RelativeTimeFragment h, Context context, int textViewId) {
        super(context, textViewId);
        host = h;
    }

    @Override
    public int a() {
        return 99;
    }

    @Override
    protected CharSequence a(int index) {
        return LocaleFormatter.getInstance(host.getActivity()).formatEveryDays(index + 1);
    }
}
