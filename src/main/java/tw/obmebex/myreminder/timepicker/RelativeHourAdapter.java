package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import a.a.a.a.b;
import tw.obmebex.myreminder.R;

/**
 * Hour wheel whose length follows the hours array; wheel index is used directly as the hour.
 */
class RelativeHourAdapter extends b {

    final RelativeTimeFragment host;

    private String[] hours;

    RelativeHourAdapter(RelativeTimeFragment h, Context context, int textViewId) {
        super(context, textViewId);

        host = h;
        hours = host.getResources().getStringArray(R.array.unit_time_duration_hours);
    }

    @Override
    public int a() {
        return hours.length;
    }

    @Override
    protected CharSequence a(int index) {
        return hours[index];
    }
}
