/*
 * Broadcast receiver that runs when reminders fire, taking the row ids from the "xgt" extra. It
 * shows notifications and opens the alarm screen for the first voice reminder. Repeating reminders
 * get their end time moved forward, each alarm is logged, and all found reminders are saved in one
 * batch. A broadcast without ids makes the scheduler run onTimeChanged and reports an error.
 */
package tw.obmebex.myreminder.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.locale.RingtoneStore;
import tw.obmebex.myreminder.notify.ReminderNotifier;
import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.MonthlyRule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.repeat.WeeklyRule;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

public class RemindEvent extends BroadcastReceiver {
    public static Intent createIntent(Context context, int... rowIds) {
        Intent intent = new Intent(context, RemindEvent.class);
        // Varargs always yield an array, possibly empty, and onReceive treats an empty array like
        // a missing extra.
        intent.putExtra("xgt", rowIds);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int[] rowIds = intent.getIntArrayExtra("xgt");
        if (rowIds == null || rowIds.length <= 0) {
            AlarmScheduler.getInstance(context).onTimeChanged();
            AnalyticsTracker.getInstance(context).logError("120");
            return;
        }

        List<Reminder> reminders = new ArrayList<>();
        for (int id : rowIds) {
            Reminder r = AlarmScheduler.getInstance(context).getReminderRepository().getReminder(id);
            // Ids with no stored reminder give null and are skipped, so every later step sees only
            // found reminders.
            if (r instanceof Reminder) {
                reminders.add(r);
            }
        }

        new RingtoneStore(context);
        boolean launchAlarmScreen = false;          // The alarm screen is launched only once
        boolean needPlayAdditionalSound = false;    // Only the first notification plays a sound
        for (Reminder r : reminders) {
            switch (r.getRingMode()) {
                // Every voice reminder gets a silent notification, and only the first one starts
                // RemindLauncher, which opens RemindActivity.
                case "-2":
                    // Show notification without sound.
                    ReminderNotifier.showNotification(context, r, false);
                    if (!launchAlarmScreen) {
                        launchAlarmScreen = true;
                        context.startService(RemindLauncher.createIntent(context, r.getRowId()));
                    }
                    break;
                default:
                    // Show notification with sound only if we didn't launch the alarm screen
                    // and didn't play a sound yet.
                    ReminderNotifier.showNotification(context,
                            r, !launchAlarmScreen && !needPlayAdditionalSound);
                    // After any non-voice reminder is shown, later ones are silent. A voice
                    // reminder seen earlier also silences them, while a voice reminder after a
                    // sounding one still opens the screen.
                    needPlayAdditionalSound = true;
            }

            // Move the end time of a repeating reminder to its latest occurrence that has already passed
            Calendar now = Calendar.getInstance();
            RepeatRule schedule = r.getSchedule();
            // Only these three repeating schedule types are advanced, and every other schedule
            // keeps its end time.
            if (schedule instanceof IntervalSchedule
                    || schedule instanceof WeeklyRule
                    || schedule instanceof MonthlyRule) {
                Date startTime = r.getStartTime();
                Date endTime = r.getEndTime();
                // Starts from the next occurrence after the stored end time. A result of 0 or less
                // means there is none, and the end time is left unchanged.
                long endTimeMillis = schedule.nextTimeMillis(startTime, endTime);
                if (endTimeMillis > 0) {
                    now.setTimeInMillis(endTimeMillis);
                    // Steps on while the following occurrence is positive and already past. For
                    // example, hourly with the end at 9:00 and now 12:10 goes 10:00, 11:00, 12:00
                    // and stops there because 13:00 is in the future. The first next occurrence is
                    // kept even if it is itself in the future.
                    for (long newEndTimeMillis = schedule.nextTimeMillis(startTime, now.getTime());
                            newEndTimeMillis > 0 && newEndTimeMillis < System.currentTimeMillis();
                            newEndTimeMillis = schedule.nextTimeMillis(startTime, now.getTime())) {
                        endTimeMillis = newEndTimeMillis;
                        now.setTimeInMillis(endTimeMillis);
                    }

                    if (endTimeMillis > 0) {
                        now.setTimeInMillis(endTimeMillis);
                        r.setEndTime(now.getTime());
                    }
                }
            }

            // Debug alarm
            AnalyticsTracker.getInstance(context).getAlarmTracker().logAlarm(r, Calendar.getInstance());
        }

        // Written once after the loop, so all end-time changes are saved together. Skipped ids are
        // not in the list.
        AlarmScheduler.getInstance(context).getReminderRepository().saveReminders(reminders);
    }
}
