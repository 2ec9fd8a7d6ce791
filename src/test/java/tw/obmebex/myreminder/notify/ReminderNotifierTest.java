/*
 * Robolectric test of ReminderNotifier.showNotification for a reminder with no label and no stored
 * ringtone. The reminder from AlarmFiringTest.daily is saved to get a row id, and the notification
 * is then looked up by that id through AlarmFiringTest.notifications(). Its icon must be the
 * default label drawable and its sound the system default ringtone URI.
 */
package tw.obmebex.myreminder.notify;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.app.AlarmFiringTest;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotifierTest {
    private Application context;

    @Before
    public void setUp() {
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void withoutALabelOrAStoredRingtoneTheDefaultsAreUsed() throws Exception {
        Reminder reminder = AlarmFiringTest.daily("No label", "-1", 0);
        // Saving assigns the row id that the notification is later looked up by.
        AlarmScheduler.getInstance(context).getReminderRepository().saveReminders(Arrays.asList(reminder));

        ReminderNotifier.showNotification(context, reminder, true);

        Notification notification = AlarmFiringTest.notifications().getNotification(reminder.getRowId());
        assertEquals(R.drawable.remind_label_default, notification.icon);
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI, notification.sound);
    }
}
