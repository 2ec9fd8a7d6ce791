/*
 * Exercises RemindActivity as opened after a real alarm. setUp builds a daily voice reminder with
 * label 5, and fireAndOpen saves and fires it through the AlarmFiringTest helpers, then opens the
 * activity with the intent RemindLauncher sent. Tests drive the shadow TextToSpeech callbacks and
 * touch events on the title. These show the MySettingLaterView overlay and, on release, may set a
 * RemindEventExtend alarm, which laterAlarm picks out of the shadow AlarmManager's alarms.
 */
package tw.obmebex.myreminder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

import tw.obmebex.myreminder.AnalyticsLog;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

/** The alarm screen opened by a fired voice reminder: title, speech and remind-me-later. */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {
    private Application context;
    private Reminder reminder;

    @Before
    public void setUp() throws Exception {
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
        // Only built here: tests save it through fireAndOpen, and the missing-reminder test never
        // saves it.
        reminder = AlarmFiringTest.daily("Call mum", "-2", 5);
    }

    private ActivityController<RemindActivity> open(Intent intent) {
        return Robolectric.buildActivity(RemindActivity.class, intent).setup();
    }

    private ActivityController<RemindActivity> fireAndOpen() throws Exception {
        AlarmFiringTest.saveAndFire(reminder);
        return open(AlarmFiringTest.launchedScreen());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Events go straight to the title view, not through the window, so no hit-testing decides
        // where they land.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    /** Drags the title down by the given delay and gives the overlay that shows it. */
    private static MySettingLaterView drag(RemindActivity activity, int minutes) {
        MySettingLaterView later = activity.findViewById(R.id.later);
        View title = activity.findViewById(R.id.title_layout);
        touch(title, MotionEvent.ACTION_DOWN, 100);
        // The overlay must be visible as soon as the finger goes down, before any movement.
        assertEquals(View.VISIBLE, later.getVisibility());
        // Moving down by minutes times pixelsPerStep asks for that many minutes. For 10 minutes
        // at, say, 20 pixels per step, the finger moves from y 100 to 300.
        touch(title, MotionEvent.ACTION_MOVE, 100 + minutes * later.dragConfig.pixelsPerStep);
        return later;
    }

    private static ShadowAlarmManager.ScheduledAlarm laterAlarm() {
        // The reminder's next regular alarm is scheduled too, so only the alarm whose saved intent
        // targets RemindEventExtend is returned.
        for (ShadowAlarmManager.ScheduledAlarm alarm : AlarmFiringTest.alarms().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()
                    .equals(RemindEventExtend.class.getName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void theAlarmScreenShowsTheReminderSetsTheVolumeAndSpeaksIt() throws Exception {
        // Volume 4 is stored in the scheduler's settings before firing; the screen is expected to
        // apply it to the music stream.
        AlarmScheduler.getInstance(context).getSettings().setVolume(context, 4);

        ActivityController<RemindActivity> controller = fireAndOpen();
        RemindActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.title);
        assertEquals("Call mum", title.getText().toString());
        assertEquals(R.drawable.remind_label_blue,
                shadowOf(title.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(4, ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .getStreamVolume(AudioManager.STREAM_MUSIC));

        ShadowTextToSpeech speech = shadowOf(activity.textToSpeech);
        // The shadow does not invoke the init listener, so the test calls it with SUCCESS to let
        // the activity speak.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Call mum", speech.getLastSpokenText());
        assertEquals(Locale.getDefault(), speech.getCurrentLanguage());

        // Destroying the activity is expected to shut the speech engine down.
        controller.destroy();
        assertTrue(speech.isShutdown());
    }

    @Test
    public void aMissingReminderIsReportedAndNothingIsSpoken() throws Exception {
        // No reminder has been saved in this test, so row id 42 finds nothing.
        RemindActivity activity = open(RemindActivity.createIntent(context, 42)).get();

        assertEquals("", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertNull(activity.textToSpeech);
        // Checks that no TextToSpeech was ever created, not only that the field is null.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertTrue(AnalyticsLog.logged(context.getString(R.string.ga_any_error, "130")));
    }

    @Test
    public void aSpeechEngineThatFailsIsReportedAndShutDown() throws Exception {
        RemindActivity activity = fireAndOpen().get();
        ShadowTextToSpeech speech = shadowOf(activity.textToSpeech);

        speech.getOnInitListener().onInit(TextToSpeech.ERROR);

        assertTrue(speech.isShutdown());
        assertNull(speech.getLastSpokenText());
        assertNull(activity.textToSpeech);
        assertTrue(AnalyticsLog.logged("category="
                + context.getString(R.string.ga_category_error_on_tts_provider)));
    }

    @Test
    public void draggingTheTitleDownRemindsAgainThatManyMinutesLater() throws Exception {
        RemindActivity activity = fireAndOpen().get();
        long end = AlarmScheduler.getInstance(context).getReminderRepository()
                .getReminder(reminder.getRowId()).getEndTime().getTime();

        MySettingLaterView later = drag(activity, 10);
        assertEquals(context.getString(R.string.activity_reminder_floating_later_minutes, "10"),
                later.timeText.getText().toString());
        // The release happens at y 0, yet the test expects the delay from the last move, 10
        // minutes, to be used.
        touch(activity.findViewById(R.id.title_layout), MotionEvent.ACTION_UP, 0);

        assertTrue(activity.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = laterAlarm();
        // The window from 9 to 10 minutes leaves room for the time that passes between setting the
        // alarm and this check.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 9 * 60000 && ahead <= 10 * 60000);

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cleared just before, so the one found next can only come from the
        // later alarm.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Call mum", AlarmFiringTest.notifications().getNotification(reminder.getRowId())
                .extras.getString(Notification.EXTRA_TITLE));
        assertEquals(reminder.getRowId(), AlarmFiringTest.launchedScreen().getIntExtra("cm", 0));
        // The later alarm must leave the end time at the value read right after the first firing.
        assertEquals(end, AlarmScheduler.getInstance(context).getReminderRepository()
                .getReminder(reminder.getRowId()).getEndTime().getTime());
    }

    @Test
    public void theDelayShowsHoursPastAnHourAndAReleaseWithoutOneSetsNothing() throws Exception {
        RemindActivity activity = fireAndOpen().get();

        // 65 minutes reads as one hour and a zero-padded "05".
        MySettingLaterView later = drag(activity, 65);
        assertEquals(context.getString(R.string.activity_reminder_floating_later_hour_minutes, "1", "05"),
                later.timeText.getText().toString());
        // Moving back to y 90, above the starting y of 100, means no delay, and the label empties.
        touch(activity.findViewById(R.id.title_layout), MotionEvent.ACTION_MOVE, 90);
        assertEquals("", later.timeText.getText().toString());
        touch(activity.findViewById(R.id.title_layout), MotionEvent.ACTION_UP, 90);

        // Released without a delay, the overlay hides, the screen stays open and no
        // RemindEventExtend alarm exists.
        assertEquals(View.INVISIBLE, later.getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(laterAlarm());
    }
}
