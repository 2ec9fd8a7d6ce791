/*
 * Keeps one pending AlarmManager alarm for the nearest upcoming reminder minute. The process-wide
 * instance lazily owns the ReminderRepository and ReminderSettings. scheduleNextAlarm reads
 * reminders from the repository, drops those without a schedule or with a past trigger time, and
 * sorts the rest by trigger time into AlarmEntry objects. Times are compared at minute granularity
 * through DayTime. The first entry fixes the alarm minute, and every entry at or before that
 * minute joins one broadcast built by RemindEvent.createIntent.
 */
package tw.obmebex.myreminder.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.app.RemindEvent;
import tw.obmebex.myreminder.repeat.Reminder;

/**
 * Alarm scheduler for RemindEvent(s)
 */

public class AlarmScheduler {
    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    private static AlarmScheduler instance;
    private Context context;

    private ReminderRepository reminderRepository;
    private ReminderSettings settings;


    private AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }

        return instance;
    }

    /**
     * Created on first use and kept, so every caller shares the same repository and label cache.
     */
    public ReminderRepository getReminderRepository() {
        if (reminderRepository == null) {
            reminderRepository = new ReminderRepository(context);
        }
        return reminderRepository;
    }

    public ReminderSettings getSettings() {
        if (settings == null) {
            settings = new ReminderSettings(context);
        }
        return settings;
    }

    /**
     * Handler for any changes to reminders or tags
     * 每當提醒事項、標籤改變時處理
     */
    public void onRemindersChanged() {
        scheduleNextAlarm();
    }

    /**
     * Handle for any changes to date time
     * 每當時間變動時處理
     */
    public void onTimeChanged() {
        scheduleNextAlarm();
    }

    /**
     * Find next reminder to trigger and set alarm.
     * Be sure that all data is valid.
     * Please always call this when there is any change to reminders or time.
     * 尋找下一個會啟動的提醒，並設定鬧鐘。
     * 請確認所有資料皆為有效的。
     * 請永遠對任何提醒事項或時間的改變呼叫此程式。
     */
    public void scheduleNextAlarm() {
        // Midnight of the current day is passed, so getRemindersForDate drops one-time reminders
        // due before today. Past entries from today are removed by the trigger-time check below.
        Calendar today = Calendar.getInstance();

        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        List<Reminder> reminders = getReminderRepository().getRemindersForDate(today.getTime());
        if (reminders == null) { return; }

        List<AlarmEntry> alarmList = new ArrayList<>();
        for (Reminder reminder : reminders) {
            // If schedule is empty, skip that entry.
            if (reminder.getSchedule() == null) {
                AnalyticsTracker.getInstance(context).logError("101");
                continue;
            }
            long nextTriggerTime = reminder.getNextTriggerMillis();
            // Already passed, skip that entry.
            if (nextTriggerTime <= System.currentTimeMillis()) { continue; }

            // Insert sorted by trigger time
            int index = -1;
            // This is an insertion sort by trigger time. Each entry goes before the first existing
            // entry with a strictly later time, or at the end. For example, with [100, 200], a new
            // 150 goes to index 1 and a new 200 is appended after the existing 200, so ties keep
            // reading order.
            if (alarmList.size() == 0) {
                index = 0;
            } else {
                for (int i = 0; i < alarmList.size(); i++) {
                    if (nextTriggerTime >= alarmList.get(i).triggerMillis) {
                        continue;
                    }
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                alarmList.add(index, new AlarmEntry(this, reminder.getRowId(), nextTriggerTime));
            } else {
                alarmList.add(new AlarmEntry(this, reminder.getRowId(), nextTriggerTime));
            }
        }

        // Do not perform any scheduling if there is no reminders, and cancel the alarm set before
        // 若沒有任何提醒，不執行設定
        if (alarmList.size() == 0) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(
                    PendingIntent.getBroadcast(context, 0, RemindEvent.createIntent(context), 0));
            return;
        }

        // Do scheduling now.
        DayTime nearestDayTime = null;
        List<AlarmEntry> triggerList = new ArrayList<>();

        // The current moment reduced to its minute. The first entry is compared against it to
        // choose the alarm minute.
        DayTime currentTime = new DayTime(this, System.currentTimeMillis());

        for (AlarmEntry entry : alarmList) {
            if (nearestDayTime == null) {
                // This compares only year, day and minute. An entry earlier in the current minute
                // counts as equal, not later.
                int shortTermOffset = entry.dayTime.compareTo(currentTime);
                if (shortTermOffset > 0) {
                    // Later minute than now: use it, but at least one minute ahead
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, entry.dayTime.year);
                    calendar.set(Calendar.DAY_OF_YEAR, entry.dayTime.dayOfYear);
                    calendar.set(Calendar.HOUR_OF_DAY, entry.dayTime.minuteOfDay / 60);
                    calendar.set(Calendar.MINUTE, entry.dayTime.minuteOfDay % 60);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // The alarm is pushed one minute forward when the entry's minute starts less
                    // than 60 s from now. For example, at 10:00:30 an entry due at 10:01:10 maps
                    // to 10:01:00, which is 30 s away, so the alarm is set for 10:02.
                    if (calendar.getTimeInMillis() - System.currentTimeMillis() < DateUtils.MINUTE_IN_MILLIS) {
                        calendar.add(Calendar.MINUTE, 1);
                        nearestDayTime = new DayTime(this, calendar.getTimeInMillis());
                    } else {
                        nearestDayTime = entry.dayTime;
                    }

                    triggerList.add(entry);
                } else if (shortTermOffset <= 0) {
                    // Same minute as now: move to the next minute
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, currentTime.year);
                    calendar.set(Calendar.DAY_OF_YEAR, currentTime.dayOfYear);
                    calendar.set(Calendar.HOUR_OF_DAY, currentTime.minuteOfDay / 60);
                    calendar.set(Calendar.MINUTE, currentTime.minuteOfDay % 60);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // The alarm goes to the start of the next minute, and a second minute is added
                    // if that start is under 60 s away. For example, at 10:00:30 the next start,
                    // 10:01:00, is 30 s away, so the alarm is set for 10:02:00. Only at exactly
                    // hh:mm:00.000 does it stay one minute ahead.
                    calendar.add(Calendar.MINUTE, 1);
                    if (calendar.getTimeInMillis() - System.currentTimeMillis() < DateUtils.MINUTE_IN_MILLIS) {
                        calendar.add(Calendar.MINUTE, 1);
                    }
                    nearestDayTime = new DayTime(this, calendar.getTimeInMillis());
                    triggerList.add(entry);
                }
            } else {
                // Because alarmList is sorted, the first entry past the chosen minute ends the
                // loop. Entries at or before it are fired together, including entries that fell
                // before the chosen minute after it was pushed forward.
                int comparison = entry.dayTime.compareTo(nearestDayTime);
                if (comparison > 0) {
                    break;
                } else {
                    triggerList.add(entry);
                }
            }
        }

        if (nearestDayTime == null || triggerList.size() == 0) {
            //No trigger in this case.
            AnalyticsTracker.getInstance(context).logError("102");
            return;
        }
        // extract reminder ids
        int[] reminderIds = new int[triggerList.size()];
        for (int i = 0; i < triggerList.size(); i++) {
            reminderIds[i] = triggerList.get(i).reminderId;
        }

        // With request code 0 and FLAG_CANCEL_CURRENT, each call cancels the broadcast intent from
        // the previous call, so only the newest reminder id set stays live.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, 0, RemindEvent.createIntent(context, reminderIds),
                        PendingIntent.FLAG_CANCEL_CURRENT);

        // Use AlarmManger to manage every event
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, nearestDayTime.year);
        calendar.set(Calendar.DAY_OF_YEAR, nearestDayTime.dayOfYear);
        calendar.set(Calendar.HOUR_OF_DAY, nearestDayTime.minuteOfDay / 60);
        calendar.set(Calendar.MINUTE, nearestDayTime.minuteOfDay % 60);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // On KitKat and later, set() may be deferred and batched, so setExact is used to fire at
        // the chosen minute. Seconds and milliseconds are zeroed above so the alarm lands on the
        // start of the minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }
}
