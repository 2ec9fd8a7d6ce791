/*
 * Robolectric tests that drive the timeline screen of MainActivity through its real views, menu,
 * dialogs and started intents. Reminders are written through the AlarmScheduler repository, either
 * before start() builds the activity or while it runs, and the assertions then read the adapter
 * items and bound rows. The helpers find an item's adapter position by midnight date or reminder
 * row id, scroll it into view, and dispatch synthetic touches whose posted work runs on the main
 * looper before the next step. start() must run before any helper that reads timeline or its
 * layout manager.
 */
package tw.obmebex.myreminder.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.AnalyticsLog;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.app.EditorActivity;
import tw.obmebex.myreminder.app.MainActivity;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineFragmentTest {
    /**
     * Set by start(); they stay null until a test calls it, and the locale test replaces them on
     * each pass.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private TimelineFragment timeline;

    @Before
    public void setUp() {
        // Called before each test, and again on each pass of the locale test, before anything
        // reads settings or stored reminders.
        Singletons.reset();
        // The date jumps load their months in an AsyncTask: run it at once, the result still posts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void start() {
        // setup() takes the activity through create, start and resume; settle() then runs the
        // posted loading before the fragment in R.id.main_fgm is looked up and cast.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
        timeline = (TimelineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fgm);
    }

    /** Runs the posted work and lets the animations end. */
    private static void settle() {
        // Advances the paused main looper's clock by two seconds, running every task that falls
        // due in that time, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Midnight, local time, of today shifted by days; Calendar.add carries over month and year
     * ends, so day(2) on January 31 gives February 2 at 00:00. position() matches headers with
     * equals, so the zeroed fields are needed.
     */
    private static Date day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Stores a one-off reminder at hour:minute on the given day with label 2. Tests that call it
     * before start() see it in the first load; the later compare by getRowId() in position() and
     * in the intent extras.
     */
    private Reminder save(String title, int days, int hour, int minute) throws Exception {
        OnceSchedule once = OnceSchedule.empty();
        once.setDateAndTime(day(days), hour, minute);
        Reminder reminder = Reminder.empty();
        reminder.setTitle(title);
        reminder.setStartTime(day(days));
        reminder.setSchedule(once);
        reminder.setLabelId((short) 2);
        AlarmScheduler.getInstance(RuntimeEnvironment.getApplication()).getReminderRepository().updateReminder(reminder);
        return reminder;
    }

    /** The adapter position of the day's row, or of the reminder's row. */
    private int position(Object what) {
        // Linear scan over all items. A date must equal a header's date exactly, so it has to come
        // from day(); a non-Reminder argument compares row ids against -1. Gives -1 when nothing
        // matches.
        for (int i = 0; i < timeline.adapter.getItemCount(); i++) {
            Object item = timeline.adapter.getItem(i);
            // && binds tighter than ||, so these are two whole alternatives: a header with that
            // date, or an entry with that reminder's row id.
            if (item instanceof DateHeaderItem && ((DateHeaderItem) item).date.equals(what)
                    || item instanceof ReminderEntry && ((ReminderEntry) item).reminder.getRowId()
                    == (what instanceof Reminder ? ((Reminder) what).getRowId() : -1)) {
                return i;
            }
        }
        return -1;
    }

    private LinearLayoutManager layout() {
        return (LinearLayoutManager) timeline.list.getLayoutManager();
    }

    /** Scrolls the row at the position into view and gives its view. */
    private View row(int position) {
        // Scrolls only when the position is outside the visible range, placing it 100 px below the
        // top; settle() lets the layout pass run, since findViewByPosition finds only laid-out
        // rows.
        if (position < layout().findFirstVisibleItemPosition()
                || position > layout().findLastVisibleItemPosition()) {
            layout().scrollToPositionWithOffset(position, 100);
            settle();
        }
        return layout().findViewByPosition(position);
    }

    /**
     * Down and event time are equal and meta state is 0; coordinates are local to the view because
     * the event goes straight to its dispatchTouchEvent. idle() runs what the touch posted, so the
     * next line sees its effects.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheDaysFromLastMonthWithEachReminderUnderItsDay() throws Exception {
        Reminder dentist = save("Dentist", 2, 9, 30);
        start();

        Calendar c = Calendar.getInstance();
        c.setTime(day(0));
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        assertTrue(timeline.adapter.getItem(0) instanceof TimelineSection);
        assertEquals(c.getTime(), ((DateHeaderItem) timeline.adapter.getItem(1)).date);

        // The item just before today's header is a day item showing today's day of the month.
        int today = position(day(0));
        assertTrue(timeline.adapter.getItem(today - 1) instanceof DayItem);
        c.setTime(day(0));
        assertEquals(c.get(Calendar.DAY_OF_MONTH) + "", text(row(today - 1), R.id.date));
        assertEquals("Today", text(row(today), R.id.info));
        assertEquals("Tomorrow", text(row(position(day(1))), R.id.info));
        assertEquals("The day after tomorrow", text(row(position(day(2))), R.id.info));

        int at = position(dentist);
        // A reminder's row comes right after its day's header.
        assertEquals(position(day(2)) + 1, at);
        View reminderRow = row(at);
        assertEquals("09\ufe3030", text(reminderRow, R.id.time));
        assertEquals("Dentist", text(reminderRow, R.id.name));
        // Index 0 of getCompoundDrawables() is the left drawable; the reminder was saved with
        // label 2.
        assertNotNull(((TextView) reminderRow.findViewById(R.id.name)).getCompoundDrawables()[0]);

        // c is today plus one month; when that day does not exist, Calendar clamps it (January 31
        // gives February 28 or 29), and the "In 1 months" check is skipped.
        c.add(Calendar.MONTH, 1);
        if (c.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            assertEquals("In 1 months", text(row(position(c.getTime())), R.id.info));
        }
        // The month header drawn on top of the list is the month of the first row shown.
        RecyclerView.ViewHolder header = timeline.adapter.onCreateHeaderViewHolder(timeline.list);
        // Binding the sticky header for a row gives that row's month, formatted "MMM yyyy" in the
        // default locale.
        timeline.adapter.onBindHeaderViewHolder(header, position(c.getTime()));
        assertEquals(new SimpleDateFormat("MMM yyyy").format(c.getTime()), text(header.itemView, R.id.month));

        // Walks forward from a month ahead to the next Sunday, whose day cell's parent uses the
        // Sunday shadow background.
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            c.add(Calendar.DATE, 1);
        }
        View sunday = (View) row(position(c.getTime())).findViewById(R.id.day).getParent();
        assertEquals(R.drawable.calendar_date_head_shadow_sun,
                shadowOf(sunday.getBackground()).getCreatedFromResId());
    }

    @Test
    public void tappingAReminderEditsItAndComingBackShakesIt() throws Exception {
        Reminder later = save("Passport", 200, 8, 0);
        start();
        // The reminder is 200 days ahead, so row() scrolls to it first.
        row(position(later)).performClick();

        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The "xd" extra carries the reminder's row id; 0 is the default when it is absent.
        assertEquals(later.getRowId(), edit.intent.getIntExtra("xd", 0));
        // The support library tags a fragment's request code with the fragment's index above the low
        // 16 bits, which come back to the fragment.
        assertEquals(1, edit.requestCode & 0xffff);

        // Scrolls back to the top so the edited row is off-screen and the fragment has to bring it
        // into view itself.
        layout().scrollToPositionWithOffset(0, 0);
        // The result is delivered while the activity is stopped, then it restarts, as when
        // returning from the editor.
        controller.pause().stop();
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK,
                new Intent().putExtra("xd", later.getRowId()));
        controller.restart().start().resume();

        // The row is scrolled into view and shakes for a moment.
        View shaken = null;
        // Runs the looper one task at a time, up to 60, instead of settle(), so the check can
        // catch the row while it is still animating; the inner loop keeps the last child with an
        // animation.
        for (int k = 0; k < 60 && shaken == null; k++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            for (int n = 0; n < timeline.list.getChildCount(); n++) {
                if (timeline.list.getChildAt(n).getAnimation() != null) {
                    shaken = timeline.list.getChildAt(n);
                }
            }
        }
        assertEquals(View.VISIBLE, timeline.list.getVisibility());
        assertEquals(position(later), timeline.list.getChildAdapterPosition(shaken));
    }

    @Test
    public void draggingADayCardPicksAnHourThenTheDialSlidesClosesOrOpensTheEditor() {
        start();
        ItemHolder holder = (ItemHolder) timeline.list.getChildViewHolder(row(position(day(1))));
        // The card is the view that takes the drag; holder.infoTextView is checked again after the
        // picker closes.
        View card = holder.calendarView;

        FloatingTimeView panel = drag(card, 2);
        TextView label = panel.getTimeTextView();
        int slot = timeline.floatingPicker.dragState.slotWidth;
        // The default range starts at 8, as the range dialog shows, so slot 2 gives 8 + 2 = 10
        // o'clock.
        assertEquals("10:00 am", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        // First use: the hint over the dial; the guide lines start below the app bar.
        assertEquals(activity.getString(R.string.timeline_floating_top_hint_sliding_end), panel.state.hintText);
        assertEquals(timeline.scrollState.lineTop, panel.state.lineTop);
        assertTrue(panel.state.lineTop > 0);

        // Right of the label: one hour later, and the card follows the label.
        float cardWas = card.getTranslationX();
        int labelWas = label.getLeft();
        tap(panel, panel.getWidth() - 2, label.getTop() + label.getHeight() / 2);
        settle();
        assertEquals("11:00 am", label.getText().toString());
        // The label's left edge is its slot index times slotWidth: slot 3 of the range, 11 am.
        assertEquals(3 * slot, label.getLeft());
        // The card moves by the same distance as the label.
        assertEquals(3 * slot - labelWas, card.getTranslationX() - cardWas, 0);

        // Above the label: the picker closes and the card slides back.
        tap(panel, 10, 2);
        // Closing clears floatingPicker and detaches the panel.
        settle();
        assertNull(panel.getParent());
        assertNull(timeline.floatingPicker);
        assertEquals(0, card.getTranslationX(), 0);
        assertEquals(View.VISIBLE, holder.infoTextView.getVisibility());

        // The 30 marker below the label opens the editor for a reminder at 10:30 that day.
        panel = drag(card, 2);
        // The hint shows only on first use, so the second drag has none.
        assertNull(panel.state.hintText);
        label = panel.getTimeTextView();
        // Taps at the label's centre, moved down by half its larger side, where the 30 marker is.
        tap(panel, label.getLeft() + label.getWidth() / 2,
                label.getTop() + label.getHeight() / 2 + Math.max(label.getWidth(), label.getHeight()) / 2);
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditorActivity.class.getName(), create.intent.getComponent().getClassName());
        assertEquals(1, create.requestCode & 0xffff);
        // The "gg" extra is the new reminder's time: midnight tomorrow plus (10 * 60 + 30)
        // minutes, 37,800,000 ms.
        assertEquals(new Date(day(1).getTime() + (10 * 60 + 30) * 60000L), create.intent.getSerializableExtra("gg"));
    }

    /** Drags the card right to the given slot of the hour range, lets go and draws the dial. */
    private FloatingTimeView drag(View card, int slots) {
        touch(card, MotionEvent.ACTION_DOWN, 20, 0);
        FloatingTimeView panel = timeline.floatingPicker.popup.panel;
        int width = panel.getTimeTextView().getMeasuredWidth();
        TimePickerParams range = timeline.floatingPicker.config;
        // The range is inclusive, hence maxHour - minHour + 1 slots.
        int x = 20 + width + slots * (timeline.list.getWidth() - 20 - width) / (range.maxHour - range.minHour + 1) + 1;
        touch(card, MotionEvent.ACTION_MOVE, x, 0);
        touch(card, MotionEvent.ACTION_UP, x, 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            panel.draw(canvas);
        }
        return panel;
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void draggingFromNearTheRightEndShowsNoHourAndCloses() {
        start();
        View card = ((ItemHolder) timeline.list.getChildViewHolder(row(position(day(1))))).calendarView;
        // A press and lift at the same point, used only to read the label's measured width from
        // the panel that the press creates.
        touch(card, MotionEvent.ACTION_DOWN, 20, 0);
        int width = timeline.floatingPicker.popup.panel.getTimeTextView().getMeasuredWidth();
        touch(card, MotionEvent.ACTION_UP, 20, 0);
        // Less room right of the label than one pixel per hour.
        int right = timeline.list.getWidth();
        // The press starts width + 10 px from the right edge and the move ends 1 px inside it.
        touch(card, MotionEvent.ACTION_DOWN, right - width - 10, 0);
        touch(card, MotionEvent.ACTION_MOVE, right - 1, 0);
        touch(card, MotionEvent.ACTION_UP, right - 1, 0);
        assertNull(timeline.floatingPicker);
    }

    @Test
    public void menuShowsTheGuideJumpsToADateAndSetsTheHourRangeAndClock() {
        start();
        // The guide shows by itself on the first run, around today's card, and a touch closes it.
        View guide = top();
        assertTrue(guide instanceof GuideOverlay);
        Bitmap shot = Bitmap.createBitmap(guide.getWidth(), guide.getHeight(), Bitmap.Config.ARGB_8888);
        guide.draw(new Canvas(shot));
        int[] card = new int[2];
        ((ItemHolder) timeline.list.getChildViewHolder(row(position(day(0))))).calendarView.getLocationInWindow(card);
        // The pixel inside today's card is fully transparent, while the overlay elsewhere is
        // 0xccf8f8f8, checked in the top-right corner.
        assertEquals(0, Color.alpha(shot.getPixel(card[0] + 10, card[1] + 20)));
        assertEquals(0xccf8f8f8, shot.getPixel(guide.getWidth() - 5, 5));
        tap(guide, 100, 100);
        assertNull(guide.getParent());
        // After a pause and resume the guide does not come back: it shows by itself only once.
        controller.pause().resume();
        settle();
        assertFalse(top() instanceof GuideOverlay);

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(R.id.menu_timeline_guide, 0);
        assertTrue(top() instanceof GuideOverlay);
        tap(top(), 100, 100);

        // Jumping 18 months ahead needs that month loaded; the AsyncTask executor set in setUp
        // runs it at once, and settle() runs the posted result.
        menu.performIdentifierAction(R.id.menu_timeline_change_time, 0);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.setTime(day(0));
        c.add(Calendar.MONTH, 18);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        int at = position(c.getTime());
        assertTrue(at >= layout().findFirstVisibleItemPosition() && at <= layout().findLastVisibleItemPosition());

        menu.performIdentifierAction(R.id.menu_timeline_reminder_build_time_range, 0);
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup bar = dialog.findViewById(R.id.seek_range);
        // The range bar's first child group holds the "from" seek bar as its second child.
        SeekBar from = (SeekBar) ((ViewGroup) bar.getChildAt(0)).getChildAt(1);
        // Two left-key presses lower the start from its default 8 to 6, one hour each.
        from.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        from.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("From 06\ufe3000 to 22\ufe3000", text(dialog.getWindow().getDecorView(), R.id.express));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        MenuItem clock = menu.findItem(R.id.menu_timeline_reminder_build_time_24);
        assertFalse(clock.isChecked());
        menu.performIdentifierAction(R.id.menu_timeline_reminder_build_time_24, 0);
        assertTrue(clock.isChecked());

        // The next drag offers the hours from 6 and shows them on the 24-hour clock.
        ItemHolder holder = (ItemHolder) timeline.list.getChildViewHolder(row(position(day(1))));
        assertEquals("06\ufe3000", drag(holder.calendarView, 0).getTimeTextView().getText().toString());

        menu.performIdentifierAction(R.id.menu_timeline_reminder_build_time_24, 0);
        assertFalse(clock.isChecked());
        // Unchecking the clock also stores the setting.
        assertFalse(AlarmScheduler.getInstance(activity).getSettings().is24HourEnabled());
    }

    /**
     * The last child of the decor view is the view added most recently on top, where the guide
     * overlay is attached.
     */
    private View top() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    @Config(fontScale = 1.3f)
    public void guideHintWithLargeTextWrapsWithinTheScreen() {
        start();
        View guide = top();
        Bitmap shot = Bitmap.createBitmap(guide.getWidth(), guide.getHeight(), Bitmap.Config.ARGB_8888);
        guide.draw(new Canvas(shot));
        // The hint's dark text stays clear of the right edge.
        for (int y = 0; y < shot.getHeight(); y++) {
            assertEquals(0xccf8f8f8, shot.getPixel(guide.getWidth() - 1, y));
        }
    }

    @Test
    public void rangeDialogRecreatedAfterARotationShowsHours() {
        start();
        // Dismisses the first-run guide so the menu action runs on the plain screen.
        tap(top(), 100, 100);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_timeline_reminder_build_time_range, 0);
        settle();
        // Recreates the activity while the range dialog shows; the dialog found afterwards must
        // still show the default hours 8 to 22.
        controller.recreate();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("From 08\ufe3000 to 22\ufe3000", text(dialog.getWindow().getDecorView(), R.id.express));
    }

    @Test
    public void listFollowsTheStoredRemindersAndTheAdPanelFollowsTheAppBar() throws Exception {
        start();
        TimelineAdapter before = timeline.adapter;
        Reminder added = save("Call mum", 3, 18, 0);
        settle();
        // A stored change while running gives the list a new adapter, and the new reminder appears
        // without a restart.
        assertNotSame(before, timeline.adapter);
        assertEquals("Call mum", text(row(position(added)), R.id.name));

        View panel = (View) activity.getAdView().getParent();
        assertEquals(View.GONE, panel.getVisibility());
        layout().scrollToPositionWithOffset(0, 0);
        settle();
        // Pushing the list up scrolls the app bar away and the ad pops up; pulling it back hides the ad.
        swipe(400, 100);
        assertEquals(View.VISIBLE, panel.getVisibility());
        swipe(100, 400);
        swipe(100, 400);
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Ten equal steps at x = 160: from 400 to 100, each step is -30, giving 370, 340 … 100, then
     * the lift at toY and settle().
     */
    private void swipe(int fromY, int toY) {
        touch(timeline.list, MotionEvent.ACTION_DOWN, 160, fromY);
        for (int i = 1; i <= 10; i++) {
            touch(timeline.list, MotionEvent.ACTION_MOVE, 160, fromY + (toY - fromY) * i / 10);
        }
        touch(timeline.list, MotionEvent.ACTION_UP, 160, toY);
        settle();
    }

    @Test
    public void screenViewIsLogged() {
        start();
        // The text matched includes the trailing space.
        assertTrue(AnalyticsLog.logged("screen=Timeline "));
    }

    @Test
    public void theTwelveHourClockShowsMidnightAsTwelveInEachLanguage() {
        // The default locale is restored in finally, so a failing pass does not leave Taiwan's
        // locale for later tests.
        Locale was = Locale.getDefault();
        try {
            for (Locale locale : new Locale[]{Locale.US, Locale.TAIWAN}) {
                Singletons.reset();
                Locale.setDefault(locale);
                // The range is in minutes: 0 to 22 * 60 = 1320, so slot 0 is midnight, which must
                // read 12:00 am in both locales.
                AlarmScheduler.getInstance(RuntimeEnvironment.getApplication()).getSettings().saveHourRange(0, 22 * 60);
                start();
                ItemHolder holder = (ItemHolder) timeline.list.getChildViewHolder(row(position(day(1))));
                assertEquals("12:00 am", drag(holder.calendarView, 0).getTimeTextView().getText().toString());
                // Each pass destroys its activity before the next reset and start().
                controller.pause().stop().destroy();
            }
        } finally {
            Locale.setDefault(was);
        }
    }
}
