/*
 * Same firing logic as RemindEvent without the bookkeeping. For the row ids in "xgt" it shows
 * notifications and starts the alarm screen for the first voice reminder. It does not move end
 * times, log alarms or save reminders. An empty or missing id list is ignored silently, whereas
 * RemindEvent reschedules and reports an error.
 */
package tw.obmebex.myreminder.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import tw.obmebex.myreminder.locale.RingtoneStore;
import tw.obmebex.myreminder.notify.ReminderNotifier;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

public class RemindEventExtend extends BroadcastReceiver {
    public static Intent createIntent(Context context, int... rowIds) {
        Intent intent = new Intent(context, RemindEventExtend.class);
        intent.putExtra("xgt", rowIds);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int[] rowIds = intent.getIntArrayExtra("xgt");
        if (rowIds == null || rowIds.length <= 0) {
            return;
        }

        List<Reminder> reminders = new ArrayList<>();
        for (int id : rowIds) {
            Reminder r = AlarmScheduler.getInstance(context).getReminderRepository().getReminder(id);
            // Ids with no stored reminder give null and are dropped before any notification is
            // shown.
            if (r instanceof Reminder) {
                reminders.add(r);
            }
        }

        // Constructed before any notification is shown, and the instance is not kept.
        new RingtoneStore(context);
        boolean launchAlarmScreen = false;          // The alarm screen is launched only once
        boolean needPlayAdditionalSound = false;    // Only the first notification plays a sound
        for (Reminder r : reminders) {
            switch (r.getRingMode()) {
                case "-2":
                    // Show notification without sound.
                    ReminderNotifier.showNotification(context, r, false);
                    // Only the first voice reminder starts RemindLauncher, and later voice
                    // reminders get only their silent notification.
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
                    // Same rule as RemindEvent: only the first non-voice reminder can sound, and
                    // only if no voice reminder came before it.
                    needPlayAdditionalSound = true;
            }
        }
    }
}
