/*
 * Reports a newly built reminder as three events through AnalyticsTracker, covering its schedule
 * description, its label colour and its ring mode, each carrying the title. A reminder without a
 * schedule sends only an error and none of the three events.
 */
package tw.obmebex.myreminder.analytics;

import android.content.Context;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

public class ReminderBuildTracker {
    private Context context;

    ReminderBuildTracker(Context context) {
        this.context = context;
    }

    public void logReminderBuild(Reminder r) {
        RepeatRule schedule = r.getSchedule();
        if (schedule == null) {
            AnalyticsTracker.getInstance(context).logError("110");
            return;
        }

        AnalyticsTracker.getInstance(context).sendEvent(
            context.getString(R.string.ga_category_reminder_build), r.getTitle(), schedule.describe(context), -1);

        // The label is looked up by the reminder's label id. When no label is found, the colour
        // event goes out with an empty action.
        ReminderLabel label = AlarmScheduler.getInstance(context).getReminderRepository().getTag(r.getLabelId());
        String color = "";
        if (label != null) {
            color = label.getColorValue();
        }

        AnalyticsTracker.getInstance(context).sendEvent(
            context.getString(R.string.ga_category_label_build), color, r.getTitle(), -1);

        String method = "";
        // Ring mode "-2" is reported as voice and every other mode as notification, the same split
        // RemindEvent uses when deciding whether to open the alarm screen.
        switch (r.getRingMode()) {
            case "-2":
                method += context.getString(R.string.ga_action_voice);
                break;
            default:
                method += context.getString(R.string.ga_action_notification);
        }

        AnalyticsTracker.getInstance(context).sendEvent(
            context.getString(R.string.ga_category_action_build), method, r.getTitle(), -1);
    }
}
