/*
 * Robolectric tests for ReminderRepository, taken from the AlarmScheduler singleton after
 * Singletons.reset in setUp. Every schedule kind must survive a save and reload, and writes must
 * reach registered DataSetObservers. Saving or deleting must leave AlarmManager holding one alarm
 * for the nearest upcoming trigger, or none. Reminders are built locally with at, reminder and
 * once, and alarms are read back through the AlarmManager shadow.
 */
package tw.obmebex.myreminder.repeat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.DataSetObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.scheduler.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class ReminderStorageTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private Context context;
    private ReminderRepository repository;

    @Before
    public void setUp() {
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
        repository = AlarmScheduler.getInstance(context).getReminderRepository();
    }

    /** A whole minute, days from now, at the given time of day. */
    private static Date at(int days, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Reminder reminder(String title, RepeatRule rule, Date start) throws Exception {
        Reminder reminder = Reminder.empty();
        reminder.setTitle(title);
        reminder.setStartTime(start);
        reminder.setSchedule(rule);
        return reminder;
    }

    /**
     * A one-time reminder starting at date and set for 10:00 on that day; with at(1, 0, 0) as date
     * the trigger is at(1, 10, 0).
     */
    private static Reminder once(String title, Date date) throws Exception {
        OnceSchedule once = OnceSchedule.empty();
        once.setDateAndTime(date, 10, 0);
        return reminder(title, once, date);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void everyScheduleKindComesBackFromTheDatabase() throws Exception {
        OnceSchedule once = OnceSchedule.empty();
        once.setDateAndTime(at(2, 0, 0), 9, 30);
        IntervalSchedule everyDays = IntervalSchedule.empty();
        everyDays.setIntervalAndTime(3, 8, 15);
        WeeklyRule weekly = WeeklyRule.create();
        weekly.setSchedule(2, Calendar.MONDAY, 7, 45);
        MonthlyRule monthly = MonthlyRule.create();
        monthly.setSchedule(1, 15, 20, 0);
        LegacyIntervalSchedule legacyDays = LegacyIntervalSchedule.empty();
        legacyDays.setIntervalAndTime(2, 6, 5);
        LegacyWeeklyRule legacyWeekly = LegacyWeeklyRule.create();
        legacyWeekly.setSchedule(1, Calendar.FRIDAY, 18, 30);
        LegacyMonthlyRule legacyMonthly = LegacyMonthlyRule.create();
        legacyMonthly.setSchedule(2, 1, 12, 0);
        // One rule per kind: once, interval, weekly, monthly and the three legacy kinds.
        RepeatRule[] rules = {once, everyDays, weekly, monthly, legacyDays, legacyWeekly, legacyMonthly};

        List<Reminder> reminders = new ArrayList<>();
        for (int i = 0; i < rules.length; i++) {
            // All start 40 days back and ring modes alternate "-2" and "-1". Labels cycle through
            // 1 to 6, and every rule except the once one gets an end time of yesterday at 8:15.
            Reminder reminder = reminder("reminder " + i, rules[i], at(-40, 7, 0));
            reminder.setRingMode(i % 2 == 0 ? "-2" : "-1");
            reminder.setLabelId((short) (i % 6 + 1));
            if (i > 0) {
                reminder.setEndTime(at(-1, 8, 15));
            }
            reminders.add(reminder);
        }
        repository.saveReminders(reminders);

        for (Reminder saved : reminders) {
            // Saving fills in a positive row id on each passed object. The reload must match field
            // by field, including the rule's class and its interval, day, hour, minute and extra
            // fields.
            assertTrue(saved.getRowId() > 0);
            Reminder loaded = repository.getReminder(saved.getRowId());
            assertEquals(saved.getTitle(), loaded.getTitle());
            assertEquals(saved.getRingMode(), loaded.getRingMode());
            assertEquals(saved.getLabelId(), loaded.getLabelId());
            assertEquals(saved.getStartTime(), loaded.getStartTime());
            assertEquals(saved.getEndTime(), loaded.getEndTime());
            RepeatRule rule = saved.getSchedule();
            RepeatRule back = loaded.getSchedule();
            assertEquals(rule.getClass(), back.getClass());
            assertEquals(Arrays.asList(rule.interval, rule.day, rule.hour, rule.minute, rule.extra),
                    Arrays.asList(back.interval, back.day, back.hour, back.minute, back.extra));
            // Each saved reminder has a positive next trigger, and the stored value matches it.
            assertTrue(saved.getNextTriggerMillis() > 0);
            assertEquals(saved.getNextTriggerMillis(), loaded.getNextTriggerMillis());
        }
        assertEquals(rules.length, repository.getAllReminders().size());
    }

    @Test
    public void writesNotifyObserversAndADeletedReminderIsGone() throws Exception {
        // A one-element array lets the anonymous observer count changes.
        int[] changes = {0};
        repository.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        Reminder kept = once("kept", at(1, 0, 0));
        Reminder deleted = once("deleted", at(2, 0, 0));
        repository.saveReminders(Arrays.asList(kept, deleted));
        kept.setTitle("renamed");
        assertTrue(repository.updateReminder(kept));

        assertTrue(repository.deleteReminder(deleted));
        assertNull(repository.getReminder(deleted.getRowId()));
        assertEquals(1, repository.getAllReminders().size());
        assertEquals("renamed", repository.getReminder(kept.getRowId()).getTitle());
        // Three changes: the two-reminder save counts once, then the update and the delete count
        // one each.
        assertEquals(3, changes[0]);
    }

    @Test
    public void theNextAlarmCarriesTheRemindersDueAtTheNearestMinute() throws Exception {
        Reminder first = once("first", at(1, 0, 0));
        Reminder second = once("second", at(1, 0, 0));
        Reminder later = once("later", at(2, 0, 0));
        Reminder past = once("past", at(-1, 0, 0));
        // Saved out of order: first and second both fire tomorrow at 10:00, later a day after
        // that, and past fired yesterday.
        repository.saveReminders(Arrays.asList(later, first, past, second));

        // Only one alarm is set, at the nearest trigger. Its PendingIntent's "xgt" extra lists the
        // row ids of both reminders due then, first before second.
        assertEquals(1, alarms().getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(at(1, 10, 0).getTime(), alarm.getTriggerAtMs());
        int[] ids = shadowOf(alarm.operation).getSavedIntent().getIntArrayExtra("xgt");
        assertArrayEquals(new int[]{first.getRowId(), second.getRowId()}, ids);
    }

    @Test
    public void aPastOneTimeReminderSetsNoAlarm() throws Exception {
        // A once reminder dated yesterday has no upcoming trigger, so no alarm is set.
        repository.saveReminders(Arrays.asList(once("past", at(-1, 0, 0))));

        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void deletingTheLastUpcomingReminderCancelsItsAlarm() throws Exception {
        Reminder only = once("only", at(1, 0, 0));
        repository.saveReminders(Arrays.asList(only));
        assertEquals(1, alarms().getScheduledAlarms().size());

        // Deleting the only upcoming reminder leaves no alarm.
        assertTrue(repository.deleteReminder(only));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void aMonthlyScheduleOnDayZeroIsInvalid() throws Exception {
        MonthlyRule monthly = MonthlyRule.create();
        // Day 0 for both the current and the legacy monthly rule.
        monthly.setSchedule(1, 0, 9, 0);
        LegacyMonthlyRule legacy = LegacyMonthlyRule.create();
        legacy.setSchedule(1, 0, 9, 0);
        List<Reminder> reminders = Arrays.asList(
                reminder("monthly", monthly, at(-40, 7, 0)), reminder("legacy", legacy, at(-40, 7, 0)));
        // Saving works out the next alarm; a search that never ends times out here.
        CompletableFuture.runAsync(() -> repository.saveReminders(reminders)).get(10, TimeUnit.SECONDS);

        // Each comes back with next trigger -1 and an empty description, and no alarm is set.
        for (Reminder saved : reminders) {
            Reminder loaded = repository.getReminder(saved.getRowId());
            assertEquals(-1, loaded.getNextTriggerMillis());
            assertEquals("", loaded.getSchedule().describe(context));
        }
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
