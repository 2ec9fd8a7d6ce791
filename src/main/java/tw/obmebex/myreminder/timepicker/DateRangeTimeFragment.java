/*
 * Edits a WeeklyRule with four cyclic wheels: the interval in weeks, the day of week, the hour,
 * and the minute in five-minute steps. onCreateView seeds each wheel from the bound rule, or from
 * the current time where the rule's field is unset, then attaches a listener that calls
 * refreshSchedule. refreshSchedule writes the wheel positions back into the rule, commits it to
 * the scheduler, reloads the start and end dates from the scheduler and refreshes the texts.
 * newInstance binds the rule, the dates and the scheduler before any view exists.
 */
package tw.obmebex.myreminder.timepicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.RepeatRule;
import tw.obmebex.myreminder.repeat.WeeklyRule;

public class DateRangeTimeFragment
        extends TimeFragmentBase
{
    /**
     * These hold the range from bindSchedule at first; each refreshSchedule replaces them with the
     * scheduler's values, or null when there is no scheduler.
     */
    private Date startDate;
    private Date endDate;

    private WheelView everyWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private TextView infoText;
    private TextView nextText;
    /**
     * This is the rule being edited; getSchedule creates an empty one lazily when none was bound.
     */
    private WeeklyRule schedule;
    private View rootView;

    /**
     * Runs on every wheel change. Positions convert as item plus one for the interval and the day
     * (item 0 is DAY_OF_WEEK 1, Sunday), the hour as is, and minute item times five (item 3 gives
     * 15).
     */
    final void refreshSchedule() {
        TimeScheduler sch = getScheduler();

        WeeklyRule s = getSchedule();
        s.setSchedule(1 + everyWheel.getCurrentItem(), 1 + dayWheel.getCurrentItem(),
                hourWheel.getCurrentItem(), 5 * minuteWheel.getCurrentItem());

        // Without a scheduler the rule still changes in memory but is not committed, and both
        // dates below become null.
        if (sch != null)
            sch.commit(s);

        startDate = sch != null ? sch.getStartDate(s) : null;
        endDate = sch != null ? sch.getEndDate(s) : null;

        updateNextInfo();
    }


    /**
     * Clears both texts when there is no scheduler. Otherwise nextText shows the scheduler's
     * description of the next occurrence, or the invalid label when getNextMillis returns zero or
     * less.
     */
    private void updateNextInfo() {

        TimeScheduler sch = getScheduler();
        if (sch == null) {
            infoText.setText("");
            nextText.setText("");
            return;
        }

        WeeklyRule rule = getSchedule();
        long nts = sch != null ? sch.getNextMillis(rule) : -1;

        if (nts <= 0) {
            nextText.setText(getString(R.string.kit_invalid));
        }
        else {
            String nextDescription = sch.describeNext(rule);
            nextText.setText(getString(R.string.fgm_abs_time_format_next_info, nextDescription));
        }

        // The end date takes priority over the start date, and the text is left empty when neither
        // is known.
        if (endDate != null) {
            String dateText = endDate != null ?
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(endDate) :
                    "";
            infoText.setText(getString(R.string.fgm_abs_time_format_last_info, dateText));
        }
        else if (startDate != null) {
            String dateText = startDate != null ?
                    DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(startDate) :
                    "";
            infoText.setText(getString(R.string.fgm_abs_time_format_from_info, dateText));
        }
        else {
            infoText.setText("");
        }
    }


    /**
     * Binds the rule, the range dates and the scheduler on the new fragment so that onCreateView
     * can seed the wheels from them.
     */
    public static Fragment newInstance(WeeklyRule rule,
                                Date fromDate, Date toDate, TimeScheduler scheduler) {
        TimeFragmentBase f = new DateRangeTimeFragment();
        f.bindSchedule(rule, fromDate, toDate);
        f.setScheduler(scheduler);

        return f;
    }


    /**
     * Never returns null, so callers can write into the rule even when newInstance was given null.
     */
    private WeeklyRule getSchedule() {
        if (schedule == null)
            schedule = WeeklyRule.create();
        return schedule;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String dateText;

        Calendar cal = Calendar.getInstance();

        rootView = inflater.inflate(R.layout.n2_fgm_time_everyweek, null);

        infoText = (TextView) rootView.findViewById(R.id.head);
        dateText = endDate != null ?
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(endDate) :
                "";
        infoText.setText(getString(R.string.fgm_abs_time_format_from_info, dateText));

        nextText = (TextView) rootView.findViewById(R.id.next);

        everyWheel = (WheelView) rootView.findViewById(R.id.every);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

        WeeklyRule s = getSchedule();

        everyWheel.setCyclic(true);
        everyWheel.setVisibleItems(3);
        // When a field is unset, the interval falls back to 1 and the day, hour and minute fall
        // back to the current time.
        int every = s != null && s.getInterval() > 0 ? s.getInterval() : 1;
        everyWheel.setViewAdapter(new DateRangeWeekAdapter(this, getActivity(), R.layout.wheel_time_format_item));
        // Positions are zero-based: an interval of 2 becomes item 1, and day 3 (Tuesday) becomes
        // item 2 on the day wheel.
        everyWheel.setCurrentItem(every - 1);
        // The listener is added after setCurrentItem, so seeding this wheel does not call
        // refreshSchedule before the later wheels are found and set.
        everyWheel.addChangingListener(new DateRangeWeekChangeListener(this));

        dayWheel.setCyclic(true);
        dayWheel.setVisibleItems(3);
        int day = s != null && s.getDay() >= 1 ? s.getDay() : cal.get(Calendar.DAY_OF_WEEK);
        dayWheel.setViewAdapter(new DateRangeDayOfWeekAdapter(this, getActivity(), R.layout.wheel_time_format_item));
        dayWheel.setCurrentItem(day - 1);
        dayWheel.addChangingListener(new DateRangeDayOfWeekChangeListener(this));

        hourWheel.setCyclic(true);
        hourWheel.setVisibleItems(3);
        int hour = s != null && s.getHour() >= 0 ? s.getHour() : cal.get(Calendar.HOUR_OF_DAY);
        hourWheel.setViewAdapter(new DateRangeHourAdapter(this, getActivity(), R.layout.wheel_time_format_item));
        // The hour is used directly as the position, from 0 to 23.
        hourWheel.setCurrentItem(hour);
        hourWheel.addChangingListener(new DateRangeHourChangeListener(this));

        minuteWheel.setCyclic(true);
        minuteWheel.setVisibleItems(3);
        int minute = s != null && s.getMinute() >= 0 ? s.getMinute() : cal.get(Calendar.MINUTE);
        minuteWheel.setViewAdapter(new DateRangeMinuteAdapter(this, getActivity(), R.layout.wheel_time_format_item_small));
        // The minute snaps down to its five-minute step: 37 / 5 gives item 7, which shows 35, and
        // the next refresh stores 35.
        minuteWheel.setCurrentItem(minute / 5);
        minuteWheel.addChangingListener(new DateRangeMinuteChangeListener(this));

        // Fills the texts from the bound dates without committing the rule.
        updateNextInfo();

        return rootView;
    }

    @Override
    protected void bindSchedule(RepeatRule rule, Date startDate, Date endDate) {
        this.schedule = (WeeklyRule) rule;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
