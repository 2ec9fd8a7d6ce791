/*
 * Deprecated editor for a LegacyWeeklyRule with the same four wheels as DateRangeTimeFragment.
 * Whether a scheduler was set chooses between two modes. Editable mode uses cyclic three-row
 * wheels whose listeners call refreshSchedule. Read-only mode uses one-item adapters that show the
 * stored values and attaches no listeners. The next-occurrence text comes from the rule itself,
 * computed from the start date, not from the scheduler.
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
import tw.obmebex.myreminder.repeat.LegacyWeeklyRule;
import tw.obmebex.myreminder.repeat.RepeatRule;

@Deprecated
public class EveryWeekTimeFragment
        extends TimeFragmentBase
{
    /**
     * This is passed to the rule to compute and format the next occurrence. The end date given to
     * bindSchedule is not kept.
     */
    private Date startDate;

    private WheelView everyWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private TextView headerText;
    private TextView nextText;
    private LegacyWeeklyRule schedule;
    private View rootView;

    /**
     * Reached only through the wheel listeners, which exist only with a scheduler. It converts
     * positions as item plus one for the interval and the day, the hour as is, and item times five
     * for the minute.
     */
    final void refreshSchedule() {
        TimeScheduler sch = getScheduler();

        LegacyWeeklyRule s = getSchedule();
        s.setSchedule(1 + everyWheel.getCurrentItem(), 1 + dayWheel.getCurrentItem(),
                hourWheel.getCurrentItem(), 5 * minuteWheel.getCurrentItem());

        if (sch != null)
            sch.commit(s);

        updateNextInfo();
    }


    /**
     * nextText shows the invalid label when the rule's next time is zero or less or is not after
     * the current time; otherwise it shows the rule's formatted description.
     */
    private void updateNextInfo() {

        LegacyWeeklyRule rule = getSchedule();
        long nts = rule.nextTimeMillis(startDate, null);

        if (nts <= 0) {
            nextText.setText(getString(R.string.kit_invalid));
        }
        else {
            long diff = nts - System.currentTimeMillis();
            if (diff > 0)
                nextText.setText(getString(R.string.fgm_abs_time_format_next_info,
                        rule.formatNext(getActivity(), startDate, null)));
            else
                nextText.setText(getString(R.string.kit_invalid));
        }
    }


    /**
     * Binds the rule, the dates and the scheduler before the view exists; a null scheduler makes
     * the view read-only.
     */
    public static Fragment newInstance(LegacyWeeklyRule rule,
                                Date fromDate, Date toDate, TimeScheduler scheduler) {
        TimeFragmentBase f = new EveryWeekTimeFragment();
        f.bindSchedule(rule, fromDate, toDate);
        f.setScheduler(scheduler);

        return f;
    }


    /**
     * Never returns null, so onCreateView and refreshSchedule can read and write the rule even
     * when none was bound.
     */
    private LegacyWeeklyRule getSchedule() {
        if (schedule == null)
            schedule = LegacyWeeklyRule.create();
        return schedule;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String dateText;

        Calendar cal = Calendar.getInstance();

        rootView = inflater.inflate(R.layout.n2_fgm_time_everyweek, null);

        headerText = (TextView) rootView.findViewById(R.id.head);
        dateText = startDate != null ?
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(startDate) :
                "";
        // This header is set only here, because updateNextInfo changes only nextText.
        headerText.setText(getString(R.string.fgm_abs_time_format_from_info, dateText));

        nextText = (TextView) rootView.findViewById(R.id.next);

        everyWheel = (WheelView) rootView.findViewById(R.id.every);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

        LegacyWeeklyRule s = getSchedule();
        TimeScheduler sch = getScheduler();

        // Without a scheduler the wheels show only the stored value and cannot be changed.
        everyWheel.setCyclic(sch != null);
        everyWheel.setVisibleItems(sch != null ? 3 : 1);
        // When a field is unset, the interval falls back to 1 and the day, hour and minute fall
        // back to the current time.
        int every = s != null && s.getInterval() > 0 ? s.getInterval() : 1;
        everyWheel.setViewAdapter(new EveryWeekAdapter(this, getActivity(), R.layout.wheel_time_format_item, sch, every));
        // One-item adapters sit at item 0. Editable wheels use zero-based positions, so an
        // interval of 2 becomes item 1.
        everyWheel.setCurrentItem(sch != null ? every - 1 : 0);
        if (sch != null)
            everyWheel.addChangingListener(new EveryWeekChangeListener(this));

        dayWheel.setCyclic(sch != null);
        dayWheel.setVisibleItems(sch != null ? 3 : 1);
        int day = s != null && s.getDay() >= 1 ? s.getDay() : cal.get(Calendar.DAY_OF_WEEK);
        dayWheel.setViewAdapter(new DayOfWeekAdapter(this, getActivity(), R.layout.wheel_time_format_item, sch, day));
        dayWheel.setCurrentItem(sch != null ? day - 1 : 0);
        if (sch != null)
            dayWheel.addChangingListener(new DayOfWeekChangeListener(this));

        hourWheel.setCyclic(sch != null);
        hourWheel.setVisibleItems(sch != null ? 3 : 1);
        int hour = s != null && s.getHour() >= 0 ? s.getHour() : cal.get(Calendar.HOUR_OF_DAY);
        hourWheel.setViewAdapter(new HourAdapter(this, getActivity(), R.layout.wheel_time_format_item, sch, hour));
        // In editable mode the hour is the position itself, from 0 to 23.
        hourWheel.setCurrentItem(sch != null ? hour : 0);
        if (sch != null)
            hourWheel.addChangingListener(new HourChangeListener(this));

        minuteWheel.setCyclic(sch != null);
        minuteWheel.setVisibleItems(sch != null ? 3 : 1);
        int minute = s != null && s.getMinute() >= 0 ? s.getMinute() : cal.get(Calendar.MINUTE);
        minuteWheel.setViewAdapter(new EveryWeekMinuteAdapter(this, getActivity(), R.layout.wheel_time_format_item_small, sch, minute));
        // Only in editable mode does the minute snap down to a five-minute item: 37 gives item 7,
        // shown as 35.
        minuteWheel.setCurrentItem(sch != null ? minute / 5 : 0);
        if (sch != null)
            minuteWheel.addChangingListener(new MinuteChangeListener(this));

        // Sets the first next-occurrence text without committing the rule.
        updateNextInfo();

        return rootView;
    }

    @Override
    protected void bindSchedule(RepeatRule rule, Date startDate, Date endDate) {
        this.schedule = (LegacyWeeklyRule) rule;
        this.startDate = startDate;
    }
}
