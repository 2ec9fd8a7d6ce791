/*
 * Robolectric tests for the editor's time pickers: each opens EditorActivity for a given date at
 * 14:35, picks a schedule kind from the toolbar's dialog, turns wheels, and commits. The saved
 * reminder is read back from the repository by the row id in the result intent, and its schedule
 * class and next trigger time are checked. The month-wheel tests check naming and day clamping
 * across months and leap years.
 */
package tw.obmebex.myreminder.timepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.app.EditorActivity;
import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.MonthlyRule;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.WeeklyRule;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class TimePickerTest {

    @Before
    public void setUp() {
        Singletons.reset();
    }

    /**
     * Month is a zero-based Calendar constant; the time is always 14:35:00, which is why saved
     * triggers keep minute 35.
     */
    private static EditorActivity openAt(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 14, 35, 0);
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.createIntentForDate(RuntimeEnvironment.getApplication(), calendar.getTime()))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The picker is the child fragment in R.id.time inside the main fragment.
     */
    private static Fragment picker(EditorActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fgm)
                .getChildFragmentManager().findFragmentById(R.id.time);
    }

    /**
     * Clicks every image button in the toolbar to open the kind dialog, then its item at index
     * kind; index order matches the pickers and rules arrays.
     */
    private static void choose(EditorActivity activity, int kind) {
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(kind);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachScheduleKindIsChosenTurnedAndSaved() {
        Class<?>[] pickers = {OnceTimeFragment.class, RelativeTimeFragment.class,
                DateRangeTimeFragment.class, DetailTimeFragment.class};
        Class<?>[] rules = {OnceSchedule.class, IntervalSchedule.class, WeeklyRule.class, MonthlyRule.class};
        // Next year, so March 10 lies in the future for every kind.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        for (int kind = 0; kind < 4; kind++) {
            EditorActivity activity = openAt(year, Calendar.MARCH, 10);
            choose(activity, kind);
            Fragment picker = picker(activity);
            assertEquals(pickers[kind], picker.getClass());
            TextView next = (TextView) picker.getView().findViewById(R.id.next);
            String before = next.getText().toString();
            ((WheelView) picker.getView().findViewById(R.id.hour)).setCurrentItem(9);
            assertNotEquals(before, next.getText().toString());

            activity.findViewById(R.id.btn_commit).performClick();
            Reminder saved = AlarmScheduler.getInstance(activity).getReminderRepository()
                    .getReminder(shadowOf(activity).getResultIntent().getIntExtra("xd", 0));
            assertEquals(rules[kind], saved.getSchedule().getClass());
            Calendar trigger = Calendar.getInstance();
            trigger.setTimeInMillis(saved.getNextTriggerMillis());
            assertEquals(9, trigger.get(Calendar.HOUR_OF_DAY));
            assertEquals(35, trigger.get(Calendar.MINUTE));
        }

        // A rule turned on the first picker does not override the kind chosen after it.
        EditorActivity activity = openAt(year, Calendar.MARCH, 10);
        ((WheelView) picker(activity).getView().findViewById(R.id.hour)).setCurrentItem(9);
        choose(activity, 2);
        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(WeeklyRule.class, AlarmScheduler.getInstance(activity).getReminderRepository()
                .getReminder(shadowOf(activity).getResultIntent().getIntExtra("xd", 0)).getSchedule().getClass());
    }

    @Test
    public void onceMonthWheelNamesTheTwelveMonthsOnTheLastDayOfAMonth() throws Exception {
        AbstractWheelTextAdapter months = ((OnceTimeFragment) picker(openAt(2096, Calendar.MARCH, 10))).monthWheel.getViewAdapter();
        // The wheel names months with a calendar made today; put it on a 31st.
        Field calendar = MonthAdapter.class.getDeclaredField("calendar");
        calendar.setAccessible(true);
        ((Calendar) calendar.get(months)).set(2096, Calendar.JANUARY, 31);
        assertArrayEquals(Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12), months.texts());
    }

    @Test
    public void monthAndYearWheelsKeepTheDayWithinTheMonth() {
        // 2096 is a leap year: from January 31, February has 29 days and the day index,
        // zero-based, clamps to 28, the 29th.
        OnceTimeFragment picker = (OnceTimeFragment) picker(openAt(2096, Calendar.JANUARY, 31));

        picker.monthWheel.setCurrentItem(Calendar.FEBRUARY);
        assertEquals(29, picker.dateWheel.getViewAdapter().getItemsCount());
        assertEquals(28, picker.dateWheel.getCurrentItem());

        // Year item 100 is a year whose February has 28 days, so the day moves to index 27.
        picker.yearWheel.setCurrentItem(100);
        assertEquals(28, picker.dateWheel.getViewAdapter().getItemsCount());
        assertEquals(27, picker.dateWheel.getCurrentItem());

        // Day 31, then a 30-day month: the 30th.
        picker.monthWheel.setCurrentItem(Calendar.MARCH);
        // Index 30 is the 31st; April has 30 days, so it becomes index 29.
        picker.dateWheel.setCurrentItem(30);
        picker.monthWheel.setCurrentItem(Calendar.APRIL);
        assertEquals(29, picker.dateWheel.getCurrentItem());
    }
}
