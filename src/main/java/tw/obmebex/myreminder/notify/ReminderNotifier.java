/*
 * Posts the notification for a triggered reminder. It builds a PendingIntent that opens
 * RemindActivity for the reminder's row id, optionally adds the user's ringtone URI, and picks an
 * icon from the reminder's label through the shared AlarmScheduler's ReminderRepository. The row
 * id is used both as the notification id and as the PendingIntent request code, so each reminder
 * has its own notification slot and intent.
 */
package tw.obmebex.myreminder.notify;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.app.RemindActivity;
import tw.obmebex.myreminder.locale.RingtoneStore;
import tw.obmebex.myreminder.ning.notification.NotificationHelper;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.scheduler.ReminderRepository;

public class ReminderNotifier {

    /**
     * Notification ID of a reminder, which is its row id.
     *
     * @param reminder reminder
     * @return a notification ID
     */
    private static int getNotificationId(Reminder reminder) {
        return reminder.getRowId();
    }

    public static void showNotification(Context context, Reminder reminder, boolean playRingtone) {
        RingtoneStore ringtoneStore = new RingtoneStore(context);
        final int notificationId = getNotificationId(reminder);

        // Because the request code is the reminder's row id, different reminders get distinct
        // PendingIntents. FLAG_CANCEL_CURRENT cancels any earlier intent for the same reminder and
        // replaces it with one carrying fresh extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                RemindActivity.createIntent(context, reminder.getRowId()),
                PendingIntent.FLAG_CANCEL_CURRENT);


        // Stays null when playRingtone is false, and that null is what is passed on to
        // postNotification.
        Uri ringtoneUri = null;
        if (playRingtone) {
            ringtoneUri = ringtoneStore.getRingtoneUri();
        }

        AlarmScheduler alarmScheduler = AlarmScheduler.getInstance(context);
        ReminderRepository repository = alarmScheduler.getReminderRepository();

        // Use the tag's icon, or the default one if the tag is not found
        int remind_Icon= R.drawable.remind_label_default;
        // The value returned by getLabelId() is used as the label id for the lookup. If the
        // repository has no label with that id, the default icon set above is kept.
        short reminder_tag = reminder.getLabelId();

        ReminderLabel reminderLabel = repository.getTag(reminder_tag);
        if(reminderLabel!=null)
        {
            remind_Icon = reminderLabel.getIconResId(context);
        }


        NotificationHelper.getInstance(context).postNotification(notificationId,
                remind_Icon, reminder.getTitle(), "",
                false, pendingIntent, ringtoneUri);

    }


}
