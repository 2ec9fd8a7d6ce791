/*
 * Tests the countdown list reached through the drawer's "all" entry. Reminders are stored straight
 * into the repository, then MainActivity starts and the CountdownFragment in the main container is
 * read. Helpers read the adapter's items in order, scroll a row onto the screen and feed touch
 * sequences to the RecyclerView. The main looper is idled by fixed amounts so layout and
 * animations settle. Tests cover ordering and row texts, the empty view, the return from the
 * editor, swipe-to-delete and the ad panel that follows scrolling.
 */
package tw.obmebex.myreminder.countdown;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tw.obmebex.myreminder.AnalyticsLog;
import tw.obmebex.myreminder.DrawerRow;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.app.EditorActivity;
import tw.obmebex.myreminder.app.MainActivity;
import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.scheduler.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class CountdownFragmentTest {
    private ReminderRepository repository;
    /**
     * Kept so returnFromEditor can step the activity through its lifecycle.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private CountdownFragment fragment;

    @Before
    public void setUp() {
        Singletons.reset();
        repository = AlarmScheduler.getInstance(RuntimeEnvironment.getApplication()).getReminderRepository();
    }

    private Reminder save(String title, RepeatRule rule, int startDays) throws Exception {
        Reminder reminder = Reminder.empty();
        reminder.setTitle(title);
        // 86400000 ms is one day, and the long literal keeps the product out of int range trouble.
        // For example, 40 days is 3456000000 ms, above the int maximum.
        reminder.setStartTime(new Date(System.currentTimeMillis() + startDays * 86400000L));
        reminder.setSchedule(rule);
        reminder.setLabelId((short) 1);
        repository.updateReminder(reminder);
        return reminder;
    }

    private Reminder once(String title, int days) throws Exception {
        OnceSchedule rule = OnceSchedule.empty();
        // The single occurrence is at 10:00 on the day that lies the given number of days from
        // now.
        rule.setDateAndTime(new Date(System.currentTimeMillis() + days * 86400000L), 10, 0);
        return save(title, rule, days);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app and opens the drawer's "all" entry. */
    private void openCountdown() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        DrawerRow.find(activity, R.string.drawer_all).performClick();
        // Idling lets the fragment swap from the tap finish before the container is read.
        idle(100);
        fragment = (CountdownFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fgm);
    }

    private CountdownAdapter adapter() {
        return (CountdownAdapter) fragment.list.getAdapter();
    }

    /** The row on screen of this reminder, scrolled to first if scroll is set. */
    private View row(String title, boolean scroll) {
        // Scrolls only when asked. A matching item is moved to the top with offset 0, then the
        // looper idles so the rows are laid out before child views are searched.
        for (int i = 0; scroll && i < adapter().items.size(); i++) {
            Object item = adapter().items.get(i);
            if (item instanceof ReminderItem && ((ReminderItem) item).reminder.getTitle().equals(title)) {
                layout().scrollToPositionWithOffset(i, 0);
                idle(100);
            }
        }
        for (int i = 0; i < fragment.list.getChildCount(); i++) {
            View row = fragment.list.getChildAt(i);
            // Rows without a title view are skipped before the comparison.
            if (row.findViewById(R.id.title) != null && text(row, R.id.title).equals(title)) {
                return row;
            }
        }
        return null;
    }

    private LinearLayoutManager layout() {
        return (LinearLayoutManager) fragment.list.getLayoutManager();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String titles() {
        StringBuilder out = new StringBuilder();
        for (Object item : adapter().items) {
            // A reminder item adds its title and a DateItem adds "now"; other item types add
            // nothing.
            out.append(item instanceof ReminderItem ? ((ReminderItem) item).reminder.getTitle() + " "
                    : item instanceof DateItem ? "now " : "");
        }
        return out.toString().trim();
    }

    private void drag(float x0, float y0, float x1, float y1) {
        // Sends twelve events: a down at the start point and ten moves that each step a tenth of
        // the way. The tenth move already reaches the end point, and an up follows there, with
        // event times running 0 to 11 ms. Example: from x 300 to 20, move 5 is at x 160.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(i, 10) / 10f;
            fragment.list.dispatchTouchEvent(MotionEvent.obtain(0, i, action, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, 0));
        }
        // Half a second of idle lets the swipe or fling and what follows from it finish.
        idle(500);
    }

    @Test
    public void listShowsEveryReminderByNextTimeWithMonthHeaders() throws Exception {
        once("later", 40);
        once("past", -3);
        IntervalSchedule every = IntervalSchedule.empty();
        every.setIntervalAndTime(3, 8, 15);
        save("every", every, -1);
        // Gives the days to the next Sunday plus a week. On a Wednesday (4) this is (1 - 4 + 7) %
        // 7 + 7 = 11, the Sunday after next; on a Sunday it gives 7.
        once("sunday", (Calendar.SUNDAY - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7 + 7);
        openCountdown();

        // The expected order is the past reminder first, then the DateItem shown as "now", then
        // upcoming reminders by next time. The Sunday lies 7 to 13 days out and "later" 40 days
        // out.
        assertEquals("past now every sunday later", titles());
        View row = row("every", true);
        // The time shows hour and minute zero-padded, 08 and 15, around a separator character.
        assertEquals("08\ufe3015", text(row, R.id.time));
        assertEquals("every three days at 8:15 AM", text(row, R.id.timeformat));
        assertNotNull(((TextView) row.findViewById(R.id.title)).getCompoundDrawablesRelative()[0]);
        // The countdown reads as days and hours or as hours alone, depending on how far off the
        // next time is.
        assertTrue(text(row, R.id.info).matches("In \\d+ days \\d+ hours|In \\d+ hours"));
        assertEquals("Past", text(row("past", true), R.id.info));
        row = row("sunday", true);
        assertEquals("Sun", text(row, R.id.day));
        View day = (View) row.findViewById(R.id.day).getParent();
        // The Sunday row's date head is expected to use the Sunday background drawable.
        assertEquals(R.drawable.calendar_date_head_sun, shadowOf(day.getBackground()).getCreatedFromResId());

        // The header drawn over the top names the month of the first row on screen.
        HeaderHolder header = (HeaderHolder) adapter().onCreateHeaderViewHolder(fragment.list);
        // Binding the header for the last item, "later" at 40 days, gives its short month name in
        // Locale.US, a space and its year.
        adapter().onBindHeaderViewHolder(header, adapter().items.size() - 1);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 40);
        assertEquals(later.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US) + " " + later.get(Calendar.YEAR),
                ((TextView) header.itemView).getText().toString());
    }

    @Test
    public void emptyViewShowsWithoutReminders() {
        openCountdown();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void tapOpensEditorAndReturnScrollsToTheSavedReminder() throws Exception {
        // Saves r0 to r7, one to eight days out, so their next times follow the same order.
        for (int i = 0; i < 8; i++) {
            once("r" + i, i + 1);
        }
        openCountdown();
        ShadowActivity shadow = shadowOf((Activity) activity);

        // Back from the editor without saving: the list is where it was.
        View tapped = row("r4", true);
        // The first visible position is recorded before the tap so the return can be compared with
        // it.
        int first = layout().findFirstVisibleItemPosition();
        tapped.performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The support library tags a fragment's request code with the fragment's index above the low
        // 16 bits, which come back to the fragment.
        assertEquals(1, started.requestCode & 0xffff);
        assertEquals(EditorActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor intent carries the tapped reminder's row id under "xd".
        int id = started.intent.getIntExtra("xd", 0);
        assertEquals("r4", repository.getReminder(id).getTitle());
        returnFromEditor(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(first, layout().findFirstVisibleItemPosition());

        // Back with a saved reminder: it is scrolled to and shaken.
        row("r4", false).performClick();
        started = shadow.getNextStartedActivityForResult();
        // The result names id + 3, which the test expects to be r7's row, saved three after r4.
        returnFromEditor(started.intent, Activity.RESULT_OK, new Intent().putExtra("xd", id + 3));
        // r7 is searched without scrolling, so finding its row with animations shows the return
        // both scrolled to it and shook it.
        assertFalse(shadowOf(row("r7", false)).getAnimations().isEmpty());
    }

    /** The activity stops while the editor is in front; the result comes after it starts again. */
    private void returnFromEditor(Intent request, int result, Intent data) {
        // Follows the platform's order for a result: pause, stop and restart, then the result,
        // then resume.
        controller.pause().stop().restart();
        shadowOf((Activity) activity).receiveResult(request, result, data);
        controller.resume();
        idle(100);
    }

    @Test
    public void swipeDeletesTheReminderAndReschedules() throws Exception {
        once("soon", 1);
        Reminder other = once("other", 2);
        openCountdown();
        View row = row("soon", true);
        drag(300, row.getTop() + 20, 20, row.getTop() + 20);

        // Only the "now" item and "other" remain in the adapter.
        assertEquals("now other", titles());
        assertNull(row("soon", false));
        assertEquals(1, repository.getAllReminders().size());
        assertEquals("other", repository.getAllReminders().get(0).getTitle());
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        // The alarm is expected to be rescheduled for the remaining reminder's next trigger.
        assertEquals(other.getNextTriggerMillis(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void adPanelFollowsTheAppBarAndScreenIsLogged() throws Exception {
        for (int i = 0; i < 4; i++) {
            once("r" + i, i + 1);
        }
        openCountdown();
        // The panel whose visibility changes is the ad view's parent.
        View panel = (View) activity.getAdView().getParent();
        idle(500);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(AnalyticsLog.logged("screen=Countdown"));

        // Dragging from near the list's bottom up to y 10 scrolls the content, and the panel is
        // expected to show.
        drag(100, fragment.list.getHeight() - 10, 100, 10);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
