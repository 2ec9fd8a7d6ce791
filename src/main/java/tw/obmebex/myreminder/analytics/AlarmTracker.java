/*
 * Sends one debug event per fired alarm through the shared AnalyticsTracker singleton. The action
 * is the reminder's start time plus its schedule description, and the label is the firing time. A
 * reminder without a schedule is reported as an error instead.
 */
package tw.obmebex.myreminder.analytics;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.Reminder;

public class AlarmTracker {
    private Context context;

    AlarmTracker(Context context) {
        this.context = context;
    }

    public void logAlarm(Reminder r, Calendar date) {
        if (r.getSchedule() == null) {
            AnalyticsTracker.getInstance(context).logError("100");
            return;
        }

        // Both times use this pattern, and the Z suffix adds the numeric zone offset. A null start
        // time leaves the action as just "::" followed by the description.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mmZ");
        String msg = "";
        Date time = r.getStartTime();
        if (time != null) {
            msg = sdf.format(time);
        }
        msg = msg + "::" + r.getSchedule().describe(context);

        String dateFormated = sdf.format(date.getTime());
        AnalyticsTracker.getInstance(context).sendEvent(
                context.getString(R.string.ga_category_alarm_debug), msg, dateFormated, 0);
    }
}
