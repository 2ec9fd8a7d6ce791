/*
 * Robolectric tests for the reminder editor screen. Each test builds EditorActivity from an intent
 * made by createIntentForDate or createIntentForId, then finds the EditorFragment in main_fgm and
 * the time picker fragment held in that fragment's child manager. It drives buttons, the label
 * dialog and the delete menu item, then checks the views, the presenter state, the repository, the
 * AlarmManager shadow and the latest toast. setUp resets Singletons, takes the repository from the
 * scheduler instance and fixes a start time of 14:35 on March 10 of the next year, so that start
 * is later than the moment the tests run.
 */
package tw.obmebex.myreminder.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import tw.obmebex.myreminder.AnalyticsLog;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.app.EditorActivity;
import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.LegacyIntervalSchedule;
import tw.obmebex.myreminder.repeat.LegacyMonthlyRule;
import tw.obmebex.myreminder.repeat.LegacyWeeklyRule;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.scheduler.ReminderRepository;
import tw.obmebex.myreminder.timepicker.AbsoluteTimeFragment;
import tw.obmebex.myreminder.timepicker.EveryMonthTimeFragment;
import tw.obmebex.myreminder.timepicker.EveryWeekTimeFragment;
import tw.obmebex.myreminder.timepicker.OnceTimeFragment;
import tw.obmebex.myreminder.timepicker.RelativeTimeFragment;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * Application context used by the helpers to reach the alarm service and to resolve expected
     * strings.
     */
    private Context context;
    /**
     * Repository taken from the scheduler singleton right after the reset; the tests read from it
     * what the activity writes.
     */
    private ReminderRepository repository;
    /**
     * 14:35:00.000 on March 10 of the next calendar year, set in setUp and used both as the
     * reminder start and as the expected alarm time.
     */
    private Date start;

    @Before
    public void setUp() {
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
        repository = AlarmScheduler.getInstance(context).getReminderRepository();
        Calendar calendar = Calendar.getInstance();
        // Adding one to the year puts the date after the current moment on any day the tests run.
        // The seconds here and the milliseconds on the next line are zeroed so start.getTime() can
        // match the saved trigger and the alarm time exactly.
        calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.MARCH, 10, 14, 35, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        start = calendar.getTime();
    }

    /**
     * setup() creates, starts, resumes and shows the activity. The main looper is then drained so
     * queued fragment transactions and posted work have run before any view is read.
     */
    private static EditorActivity open(Intent intent) {
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The cast fails if the fragment in main_fgm is not an EditorFragment.
     */
    private static EditorFragment editor(Activity activity) {
        return (EditorFragment) ((EditorActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_fgm);
    }

    /**
     * The picker sits in the editor's child fragment manager under the time container, and the
     * tests read its class to see which schedule kind is being edited.
     */
    private static Fragment picker(Activity activity) {
        return editor(activity).getChildFragmentManager().findFragmentById(R.id.time);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a reminder starting at start with the given rule and ring mode, sets a label only
     * when one is passed, and writes it through updateReminder. Callers read getRowId and
     * getNextTriggerMillis from the returned object.
     */
    private Reminder stored(String title, RepeatRule rule, String ringMode, Short label) throws Exception {
        Reminder reminder = Reminder.empty();
        reminder.setTitle(title);
        reminder.setStartTime(start);
        reminder.setSchedule(rule);
        reminder.setRingMode(ringMode);
        if (label != null) reminder.setLabelId(label);
        repository.updateReminder(reminder);
        return reminder;
    }

    /**
     * Trigger time of the earliest alarm in the AlarmManager shadow; getNextScheduledAlarm gives
     * null when nothing is scheduled, so this then throws.
     */
    private long nextAlarm() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().triggerAtTime;
    }

    /**
     * Reads the TextView with id toast inside the latest toast's view; fails if no toast was
     * shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast)).getText().toString();
    }

    @Test
    public void newReminderShowsItsDateAndTimeAndAsksForTheTitle() {
        EditorActivity activity = open(EditorActivity.createIntentForDate(context, start));
        // Advances the paused main looper by 600 ms so work posted with a delay up to that length
        // runs before the wheels and keyboard are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        View wheels = picker(activity).getView();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // Wheel items are zero-based. The year wheel counts from 2000, March is item 2, day 10 is
        // item 9 and hour 14 is item 14. Minute 35 is item 7, which fits a minute wheel in
        // five-minute steps.
        int[] expected = {calendar.get(Calendar.YEAR) - 2000, Calendar.MARCH, 9, 14, 7};
        int[] ids = {R.id.year, R.id.month, R.id.date, R.id.hour, R.id.minute};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], ((WheelView) wheels.findViewById(ids[i])).getCurrentItem());
        }
        assertTrue(picker(activity) instanceof OnceTimeFragment);
        // A new reminder opens with the soft keyboard showing for the title.
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible());
        // The toolbar title must equal the schedule's own describe text, whatever wording that
        // produces.
        assertEquals(editor(activity).presenter.state.reminder.getSchedule().describe(activity),
                text(activity, R.id.toolbar_title));
    }

    @Test
    public void storedReminderShowsTitleScheduleModeAndLabelAndLegacyKindsAreReadOnly() throws Exception {
        // Every 3 days at 8:15, stored with ring mode "-1" and label 4 so the test can check each
        // one in the editor.
        IntervalSchedule everyThreeDays = IntervalSchedule.empty();
        everyThreeDays.setIntervalAndTime(3, 8, 15);
        Reminder reminder = stored("Water plants", everyThreeDays, "-1", (short) 4);

        EditorActivity activity = open(EditorActivity.createIntentForId(context, reminder.getRowId()));
        assertEquals("Water plants", text(activity, R.id.edit_title));
        View wheels = picker(activity).getView();
        assertTrue(picker(activity) instanceof RelativeTimeFragment);
        // Interval 3 shows as item 2 and minute 15 as item 3, the same zero-based and five-minute
        // mapping as in the new-reminder test.
        assertEquals(2, ((WheelView) wheels.findViewById(R.id.every)).getCurrentItem());
        assertEquals(8, ((WheelView) wheels.findViewById(R.id.hour)).getCurrentItem());
        assertEquals(3, ((WheelView) wheels.findViewById(R.id.minute)).getCurrentItem());
        // Ring mode "-1" shows the notification wording on the action button, and label 4 shows
        // the green label drawable.
        assertEquals(context.getString(R.string.fgm_editor_action_notifiaciton), text(activity, R.id.btn_action));
        assertEquals(R.drawable.remind_label_green, shadowOf(((ImageView) activity.findViewById(R.id.btn_label))
                .getDrawable()).getCreatedFromResId());

        // Each legacy kind is stored in turn and must open in the picker class at the same index
        // of pickers.
        LegacyIntervalSchedule legacyDays = LegacyIntervalSchedule.empty();
        legacyDays.setIntervalAndTime(2, 7, 0);
        LegacyWeeklyRule legacyWeekly = LegacyWeeklyRule.create();
        legacyWeekly.setSchedule(1, Calendar.MONDAY, 7, 0);
        LegacyMonthlyRule legacyMonthly = LegacyMonthlyRule.create();
        legacyMonthly.setSchedule(1, 5, 7, 0);
        RepeatRule[] legacy = {legacyDays, legacyWeekly, legacyMonthly};
        Class<?>[] pickers = {AbsoluteTimeFragment.class, EveryWeekTimeFragment.class, EveryMonthTimeFragment.class};
        for (int i = 0; i < legacy.length; i++) {
            activity = open(EditorActivity.createIntentForId(context, stored("Legacy", legacy[i], "-1", null).getRowId()));
            assertEquals(pickers[i], picker(activity).getClass());
            // For each legacy kind the hour wheel holds just one item, the stored hour shown as
            // "07", so the hour cannot be moved.
            WheelView hour = (WheelView) picker(activity).getView().findViewById(R.id.hour);
            assertEquals(1, hour.getViewAdapter().getItemsCount());
            assertEquals("07", hour.getDisplayedValues()[0]);
        }
    }

    @Test
    public void unknownIdOpensTheEditorWithNothingToSave() {
        // The freshly reset repository has no row 99, so the editor shows its plain title.
        EditorActivity activity = open(EditorActivity.createIntentForId(context, 99));
        assertEquals(context.getString(R.string.fgm_editor_title), activity.getSupportActionBar().getTitle().toString());
        // Committing here neither finishes the activity nor writes a row.
        activity.findViewById(R.id.btn_commit).performClick();
        assertFalse(activity.isFinishing());
        assertTrue(repository.getAllReminders().isEmpty());
    }

    @Test
    public void labelPickShowsOnTheButtonAndIsSaved() {
        EditorActivity activity = open(EditorActivity.createIntentForDate(context, start));
        activity.findViewById(R.id.btn_label).performClick();
        // Runs the queued dialog show before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The label grid is the first child of the dialog's content view.
        GridView grid = (GridView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // One cell per stored tag plus one more.
        assertEquals(repository.getAllTags().size() + 1, grid.getCount());
        // Position 3 picks label id 4, the same id that showed the green drawable in the
        // stored-reminder test, and the dialog closes after the pick.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.remind_label_green, shadowOf(((ImageView) activity.findViewById(R.id.btn_label))
                .getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.btn_commit).performClick();
        // The saved row id comes back in the result intent under "xd", and the stored reminder
        // must carry label 4.
        assertEquals(4, repository.getReminder(shadowOf(activity).getResultIntent().getIntExtra("xd", 0)).getLabelId());
    }

    @Test
    public void actionButtonSwitchesToVoiceAfterTheSpeechCheck() {
        EditorActivity activity = open(EditorActivity.createIntentForDate(context, start));
        assertEquals(context.getString(R.string.fgm_editor_action_notifiaciton), text(activity, R.id.btn_action));

        // The first tap starts the text-to-speech data check for a result. A failing answer makes
        // the activity start the install-data action and leaves the ring mode at "-1".
        activity.findViewById(R.id.btn_action).performClick();
        Intent check = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, new Intent());
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals("-1", editor(activity).presenter.state.reminder.getRingMode());

        // A second tap shows the loading indicator and starts the check again as
        // ACTION_CHECK_TTS_DATA.
        activity.findViewById(R.id.btn_action).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_action_loading).getVisibility());
        check = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        // The default locale is made available before the passing result is delivered. The engine
        // created in response is then reported as initialised, which puts the locale's display
        // name into the voice wording and sets ring mode "-2".
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        shadowOf(activity).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertEquals(context.getString(R.string.fgm_editor_action_voice, Locale.getDefault().getDisplayName()),
                text(activity, R.id.btn_action));
        assertEquals("-2", editor(activity).presenter.state.reminder.getRingMode());
    }

    @Test
    public void doneSavesTheReminderSchedulesItsAlarmAndReturnsItsId() {
        EditorActivity activity = open(EditorActivity.createIntentForDate(context, start));
        ((EditText) activity.findViewById(R.id.edit_title)).setText("Call mum");
        // Commit saves the typed title as a once reminder at start, schedules the alarm for that
        // time, returns RESULT_OK with the row id, shows the success toast and finishes.
        activity.findViewById(R.id.btn_commit).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Reminder saved = repository.getReminder(result.getIntExtra("xd", 0));
        assertEquals("Call mum", saved.getTitle());
        assertTrue(saved.getSchedule() instanceof OnceSchedule);
        assertEquals(start.getTime(), saved.getNextTriggerMillis());
        assertEquals(start.getTime(), nextAlarm());
        assertEquals(context.getString(R.string.fgm_editor_commit_success), toast());
        assertTrue(AnalyticsLog.logged(context.getString(R.string.ga_category_reminder_build)));
    }

    @Test
    public void deleteRemovesTheReminderAndReschedules() throws Exception {
        // Kept fires once at start in the next year, while Daily fires every day at 6:00, which is
        // sooner, so Daily holds the alarm before the delete.
        OnceSchedule once = OnceSchedule.empty();
        once.setDateAndTime(start, 14, 35);
        stored("Kept", once, "-1", null);
        IntervalSchedule daily = IntervalSchedule.empty();
        daily.setIntervalAndTime(1, 6, 0);
        Reminder doomed = stored("Daily", daily, "-1", null);
        assertEquals(doomed.getNextTriggerMillis(), nextAlarm());

        EditorActivity activity = open(EditorActivity.createIntentForId(context, doomed.getRowId()));
        // Deleting from the menu removes Daily, moves the alarm to Kept's start, shows the delete
        // toast and finishes the activity.
        shadowOf(activity).clickMenuItem(R.id.menu_delete);

        assertNull(repository.getReminder(doomed.getRowId()));
        assertEquals(start.getTime(), nextAlarm());
        assertEquals(context.getString(R.string.fgm_editor_delete_success), toast());
        assertTrue(activity.isFinishing());
    }
}
