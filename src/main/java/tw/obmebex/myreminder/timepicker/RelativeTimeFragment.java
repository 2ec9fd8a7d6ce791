/*
 * Edits an interval schedule through three cyclic wheels that are always editable (days between
 * repeats, hour and minute), with a header date and a next-occurrence line. Each wheel change runs
 * applyChange, which writes the positions into the rule, commits it to the scheduler, and then
 * asks the scheduler for new start and end dates before redrawing both text views. The next time
 * and its description come from the scheduler. With no scheduler the rule still changes, but both
 * text lines are blanked.
 */
package tw.obmebex.myreminder.timepicker;

import android.os.Bundle;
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
import tw.obmebex.myreminder.repeat.IntervalSchedule;
import tw.obmebex.myreminder.repeat.RepeatRule;

public class RelativeTimeFragment extends TimeFragmentBase {

    /**
     * getRule creates this on demand. bindSchedule sets startDate and endDate first, and each
     * wheel change replaces them.
     */
    private IntervalSchedule rule;
    private Date startDate;
    private Date endDate;

    private View rootView;
    private TextView headView;
    private TextView nextView;

    private WheelView everyWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    final void applyChange() {
        TimeScheduler scheduler = getScheduler();

        IntervalSchedule s = getRule();
        // Uses the same mapping as the wheel labels: interval item 0 is 1 day and minute item 11
        // is 55 minutes.
        s.setIntervalAndTime(everyWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem() * 5);

        if (scheduler != null) {
            scheduler.commit(s);
        }

        // The dates are read after the commit. They become null when there is no scheduler.
        startDate = scheduler != null ? scheduler.getStartDate(s) : null;
        endDate = scheduler != null ? scheduler.getEndDate(s) : null;

        updateNextInfo();
    }

    /**
     * The end date takes priority over the start date in the header; with neither, the header is
     * blank.
     */
    private void updateNextInfo() {
        TimeScheduler scheduler = getScheduler();

        if (scheduler == null) {
            headView.setText("");
            nextView.setText("");
        } else {
            IntervalSchedule s = getRule();
            long next = scheduler != null ? scheduler.getNextMillis(s) : -1L;

            // A value of zero or less from the scheduler means the schedule has no next
            // occurrence.
            if (next <= 0) {
                nextView.setText(getString(R.string.kit_invalid));
            } else {
                nextView.setText(getString(R.string.fgm_abs_time_format_next_info, scheduler.describeNext(s)));
            }


            if (endDate != null) {
                headView.setText(getString(R.string.fgm_abs_time_format_last_info, endDate != null ? DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(endDate) : ""));
            } else if (startDate != null) {
                headView.setText(getString(R.string.fgm_abs_time_format_from_info, startDate != null ? DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(startDate) : ""));
            } else {
                headView.setText("");
            }
        }
    }

    public static android.support.v4.app.Fragment newInstance(IntervalSchedule rule, Date startDate, Date endDate, TimeScheduler scheduler) {
        TimeFragmentBase tf = new RelativeTimeFragment();
        tf.bindSchedule(rule, startDate, endDate);
        tf.setScheduler(scheduler);
        return tf;
    }

    /**
     * Never returns null. A missing rule becomes an empty interval schedule, which later wheel
     * changes write into.
     */
    private IntervalSchedule getRule() {
        if (rule == null) {
            rule = IntervalSchedule.empty();
        }

        return rule;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        rootView = inflater.inflate(R.layout.n2_fgm_time_everyday, null);

        headView = (TextView) rootView.findViewById(R.id.head);
        // updateNextInfo replaces this first header text at the end of onCreateView.
        headView.setText(getString(R.string.fgm_abs_time_format_from_info, endDate != null ? DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(endDate) : ""));

        nextView = (TextView) rootView.findViewById(R.id.next);

        everyWheel = (WheelView) rootView.findViewById(R.id.every);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

        IntervalSchedule s = getRule();

        everyWheel.setCyclic(true);
        everyWheel.setVisibleItems(3);
        // The interval defaults to 1 when the rule holds zero or less. Hour and minute default to
        // the current clock when they are negative.
        int every = (s != null && s.getIntervalDays() > 0) ? s.getIntervalDays() : 1;
        everyWheel.setViewAdapter(new RelativeEveryAdapter(this, getActivity(), R.layout.wheel_time_format_item));
        everyWheel.setCurrentItem(every - 1);
        // The listener is attached after setCurrentItem, so the initial positioning does not call
        // applyChange.
        everyWheel.addChangingListener(new RelativeEveryListener(this));

        hourWheel.setCyclic(true);
        hourWheel.setVisibleItems(3);
        int hour = (s != null && s.getHour() >= 0) ? s.getHour() : calendar.get(Calendar.HOUR_OF_DAY);
        hourWheel.setViewAdapter(new RelativeHourAdapter(this, getActivity(), R.layout.wheel_time_format_item));
        hourWheel.setCurrentItem(hour);
        hourWheel.addChangingListener(new RelativeHourListener(this));

        minuteWheel.setCyclic(true);
        minuteWheel.setVisibleItems(3);
        int minute = (s != null && s.getMinute() >= 0) ? s.getMinute() : calendar.get(Calendar.MINUTE);
        minuteWheel.setViewAdapter(new RelativeMinuteAdapter(this, getActivity(), R.layout.wheel_time_format_item_small));
        // Rounds down to a five-minute step; for example, 59 selects item 11, which is 55.
        minuteWheel.setCurrentItem(minute / 5);
        minuteWheel.addChangingListener(new RelativeMinuteListener(this));

        updateNextInfo();
        return rootView;
    }

    @Override
    protected void bindSchedule(RepeatRule r, Date startD, Date endD) {
        // Throws ClassCastException if given any RepeatRule other than an IntervalSchedule.
        rule = (IntervalSchedule) r;
        startDate = startD;
        endDate = endD;
    }
}
