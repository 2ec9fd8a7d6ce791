/*
 * Drives the reminder alarm end to end. Reminders are saved through the repository of the
 * AlarmScheduler singleton, and the alarm that saving schedules is taken from the shadow
 * AlarmManager and sent. The main looper is then idled so the receiver runs. Tests inspect the
 * shadow NotificationManager, the service and activity starts recorded on the application, the
 * stored end times and the next scheduled alarm. The static helpers are shared with
 * RemindActivityTest, and each setUp resets the singletons first.
 */
package tw.obmebex.myreminder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import tw.obmebex.myreminder.AnalyticsLog;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.locale.RingtoneStore;
import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.LegacyIntervalSchedule;
import tw.obmebex.myreminder.repeat.MonthlyRule;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.repeat.WeeklyRule;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.scheduler.ReminderRepository;

/** RemindEvent fired by the alarm that AlarmScheduler sets, and the notifications it posts. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFiringTest {
    private Application context;
    /**
     * Taken from the scheduler created after the reset, so it works on this test's database.
     */
    private ReminderRepository repository;

    @Before
    public void setUp() {
        // Must run before any getInstance call, or a singleton from an earlier test would still
        // hold the previous application and its closed database.
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
        repository = AlarmScheduler.getInstance(context).getReminderRepository();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Public because RemindActivityTest reads the posted notifications through it.
     */
    public static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The whole minute an hour from now, moved by the given days. */
    static Calendar due(int days) {
        // Example: at 14:37:25.5 adding an hour gives 15:37:25.5, and clearing seconds and
        // milliseconds gives 15:37:00.000. Days of -1 then gives 15:37 yesterday. At 23:30 the
        // added hour already rolls the date to tomorrow, 00:30.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, days);
        return calendar;
    }

    /**
     * Builds an unsaved reminder; the label is narrowed to a short, so it must fit that range.
     */
    static Reminder reminder(String title, String ringMode, int label, RepeatRule rule, Date start)
            throws Exception {
        Reminder reminder = Reminder.empty();
        reminder.setTitle(title);
        reminder.setRingMode(ringMode);
        reminder.setLabelId((short) label);
        reminder.setStartTime(start);
        reminder.setSchedule(rule);
        return reminder;
    }

    /** A daily reminder due in an hour that last fired a day before. */
    public static Reminder daily(String title, String ringMode, int label) throws Exception {
        IntervalSchedule rule = IntervalSchedule.empty();
        rule.setIntervalAndTime(1, due(0).get(Calendar.HOUR_OF_DAY), due(0).get(Calendar.MINUTE));
        Reminder reminder = reminder(title, ringMode, label, rule, due(-3).getTime());
        // The end time stands at yesterday's due minute. After a firing the first test expects it
        // at due(0), so it holds the last firing the schedule counts from.
        reminder.setEndTime(due(-1).getTime());
        return reminder;
    }

    /** Saves the reminders and sends the alarm that this sets. */
    static void saveAndFire(Reminder... reminders) throws Exception {
        // Nothing here calls the scheduler directly: saving is expected to set the alarm that the
        // next line takes.
        AlarmScheduler.getInstance(RuntimeEnvironment.getApplication()).getReminderRepository()
                .saveReminders(Arrays.asList(reminders));
        // Sending the alarm's PendingIntent delivers the broadcast, and idling the main looper
        // lets the receiver handle it before any result is checked.
        alarms().getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the RemindLauncher that the receiver started and gives the activity intent it sent. */
    static Intent launchedScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService consumes the recorded start, so a later call gives the following
        // one or null; the tests rely on this to show there was no second launch.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RemindLauncher.class.getName(), service.getComponent().getClassName());
        // Under Robolectric a started service does not run on its own. Building it and calling
        // startCommand runs RemindLauncher, which records the activity start read next.
        Robolectric.buildService(RemindLauncher.class, service).startCommand(0, 1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(RemindActivity.class.getName(), screen.getComponent().getClassName());
        return screen;
    }

    @Test
    public void aDueAlarmNotifiesOpensTheVoiceReminderAndSchedulesTheNext() throws Exception {
        // The ringtone URI is stored before firing so the sound reminder's notification can carry
        // it.
        new RingtoneStore(context).setRingtoneUri("content://media/internal/audio/media/7");
        // As the assertions check, ring mode "-1" posts with that sound and "-2" posts silently
        // and opens the alarm screen. Labels 1 and 2 give the red and orange icons.
        Reminder sound = daily("Water the plants", "-1", 1);
        Reminder voice = daily("Call mum", "-2", 2);

        saveAndFire(sound, voice);

        // Notifications are posted under the row id that saving set on each reminder object.
        Notification first = notifications().getNotification(sound.getRowId());
        assertEquals("Water the plants", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.remind_label_red, first.icon);
        assertEquals(Uri.parse("content://media/internal/audio/media/7"), first.sound);
        Notification second = notifications().getNotification(voice.getRowId());
        assertEquals(R.drawable.remind_label_orange, second.icon);
        assertNull(second.sound);
        assertEquals(voice.getRowId(), launchedScreen().getIntExtra("cm", 0));
        // One voice reminder launches the screen once; no second launcher start is queued.
        assertNull(shadowOf(context).getNextStartedService());

        // Firing moves each daily reminder's end time to this due minute, so the next alarm is the
        // same minute tomorrow, due(1).
        assertEquals(due(0).getTime(), repository.getReminder(sound.getRowId()).getEndTime());
        assertEquals(due(0).getTime(), repository.getReminder(voice.getRowId()).getEndTime());
        assertEquals(due(1).getTimeInMillis(), alarms().getNextScheduledAlarm().getTriggerAtMs());
        // AnalyticsLog matches a substring in the log written under the Analytics tag; the
        // category text comes from the app's resources.
        assertTrue(AnalyticsLog.logged("category=" + context.getString(R.string.ga_category_alarm_debug)));
    }

    @Test
    public void tappingTheNotificationOpensTheAlarmScreen() throws Exception {
        Reminder reminder = daily("Water the plants", "-1", 1);
        saveAndFire(reminder);

        // contentIntent is the PendingIntent a tap on the notification sends; idling lets the
        // activity start be recorded.
        notifications().getNotification(reminder.getRowId()).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        Intent screen = shadowOf(context).getNextStartedActivity();
        assertEquals(RemindActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals(reminder.getRowId(), screen.getIntExtra("cm", 0));
    }

    @Test
    public void aVoiceReminderFirstSilencesTheOthersAndOnlyTheFirstOpensTheScreen() throws Exception {
        Reminder voice = daily("Call mum", "-2", 1);
        Reminder sound = daily("Water the plants", "-1", 1);
        Reminder secondVoice = daily("Feed the cat", "-2", 1);

        saveAndFire(voice, sound, secondVoice);

        // With a voice reminder first, every reminder still gets a notification, but none carries
        // a sound. Only the first voice reminder's id reaches the alarm screen.
        assertEquals(3, notifications().size());
        for (Notification notification : notifications().getAllNotifications()) {
            assertNull(notification.sound);
        }
        assertEquals(voice.getRowId(), launchedScreen().getIntExtra("cm", 0));
        assertNull(shadowOf(context).getNextStartedService());
    }

    @Test
    public void onlyEveryNDaysWeeklyAndMonthlyRemindersMoveTheirEndTime() throws Exception {
        Calendar due = due(0);
        int hour = due.get(Calendar.HOUR_OF_DAY);
        int minute = due.get(Calendar.MINUTE);
        IntervalSchedule days = IntervalSchedule.empty();
        days.setIntervalAndTime(1, hour, minute);
        WeeklyRule weekly = WeeklyRule.create();
        // The weekly rule uses due's weekday and the monthly rule uses due's day of month, both at
        // due's hour and minute. All five reminders are therefore due at the same minute, and the
        // one alarm sent fires them all.
        weekly.setSchedule(1, due.get(Calendar.DAY_OF_WEEK), hour, minute);
        MonthlyRule monthly = MonthlyRule.create();
        monthly.setSchedule(1, due.get(Calendar.DAY_OF_MONTH), hour, minute);
        // The start dates lie well before due: three days for the daily rule, three weeks for the
        // weekly one and three months for the monthly one.
        Calendar monthsAgo = due(0);
        monthsAgo.add(Calendar.MONTH, -3);
        Reminder[] moving = {
                reminder("days", "-1", 1, days, due(-3).getTime()),
                reminder("weekly", "-1", 1, weekly, due(-21).getTime()),
                reminder("monthly", "-1", 1, monthly, monthsAgo.getTime())};
        OnceSchedule once = OnceSchedule.empty();
        once.setDateAndTime(due.getTime(), hour, minute);
        LegacyIntervalSchedule legacy = LegacyIntervalSchedule.empty();
        legacy.setIntervalAndTime(1, hour, minute);
        Reminder[] kept = {
                reminder("once", "-1", 1, once, due.getTime()),
                reminder("legacy", "-1", 1, legacy, due(-3).getTime())};
        // The once and legacy reminders get an end time two days back, and the test expects firing
        // to leave it unchanged.
        for (Reminder reminder : kept) {
            reminder.setEndTime(due(-2).getTime());
        }

        saveAndFire(moving[0], moving[1], moving[2], kept[0], kept[1]);

        assertEquals(5, notifications().size());
        for (Reminder reminder : moving) {
            Reminder saved = repository.getReminder(reminder.getRowId());
            long end = saved.getEndTime().getTime();
            // Each moving reminder's saved end time lies before now, yet its schedule still
            // computes due(0) from the start and end times.
            assertTrue(saved.getTitle(), end < System.currentTimeMillis());
            assertEquals(saved.getTitle(), due.getTimeInMillis(),
                    saved.getSchedule().nextTimeMillis(saved.getStartTime(), saved.getEndTime()));
        }
        for (Reminder reminder : kept) {
            assertEquals(due(-2).getTime(), repository.getReminder(reminder.getRowId()).getEndTime());
        }
    }

    @Test
    public void aBroadcastWithoutIdsReschedulesAndAGoneReminderIsSkipped() throws Exception {
        Reminder gone = daily("gone", "-1", 1);
        Reminder kept = daily("kept", "-1", 1);
        repository.saveReminders(Arrays.asList(gone, kept));
        // The broadcast is captured before the delete, so it is the one scheduled while both
        // reminders existed. Sending it afterwards checks that the gone reminder is skipped and
        // only the kept one posts.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        repository.deleteReminder(gone);

        context.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        assertEquals("kept", notifications().getNotification(kept.getRowId())
                .extras.getString(Notification.EXTRA_TITLE));

        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(
                alarms().getNextScheduledAlarm().operation);
        // With the pending alarm cancelled, a bare RemindEvent intent is sent. The test expects a
        // reschedule to due(1) and the error string formatted with "120" in the log.
        context.sendBroadcast(RemindEvent.createIntent(context));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(due(1).getTimeInMillis(), alarms().getNextScheduledAlarm().getTriggerAtMs());
        assertTrue(AnalyticsLog.logged(context.getString(R.string.ga_any_error, "120")));
    }
}
