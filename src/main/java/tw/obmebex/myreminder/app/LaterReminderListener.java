/*
 * Reminds again later: for the delay picked on the alarm screen it sets an AlarmManager alarm that
 * many minutes ahead, whose broadcast fires RemindEventExtend for this reminder, then closes the
 * alarm screen. The reminder's row id is the request code, so each reminder keeps its own alarm.
 */
package tw.obmebex.myreminder.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import tw.obmebex.myreminder.repeat.Reminder;

class LaterReminderListener implements MinutesSelectedListener {
    final RemindActivity activity;

    LaterReminderListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMinutesSelected(int minutes) {
        Reminder reminder = activity.getReminder();
        if (reminder == null) {
            return;
        }

        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, reminder.getRowId(),
                RemindEventExtend.createIntent(activity, reminder.getRowId()),
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        long triggerAt = System.currentTimeMillis() + minutes * DateUtils.MINUTE_IN_MILLIS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }

        activity.finish();
    }
}
