/*
 * Shows a legacy interval schedule as three wheels (days between repeats, hour and minute), with a
 * start-date header and a line for the next occurrence. newInstance binds the rule and start date
 * and sets the scheduler before any view exists; onCreateView then positions the wheels from the
 * rule. With a scheduler the wheels are cyclic and editable, and each wheel listener calls
 * applyChange, which writes the positions into the rule, commits it and refreshes the
 * next-occurrence line. Without a scheduler each wheel shows a single fixed item and no listener
 * is attached.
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
import tw.obmebex.myreminder.repeat.LegacyIntervalSchedule;
import tw.obmebex.myreminder.repeat.RepeatRule;

@Deprecated
public class AbsoluteTimeFragment extends TimeFragmentBase {

    /**
     * getRule creates this on first use, so it is non-null whenever the wheels read or write it.
     */
    private LegacyIntervalSchedule rule;
    private Date startDate;

    private View rootView;
    private TextView headView;
    private TextView nextView;

    private WheelView everyWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Turns wheel positions into rule values: interval item 2 becomes every 3 days, minute item 7
     * becomes 35, and the hour item is the hour itself. The rule changes before the null check,
     * but it is committed only when a scheduler is set.
     */
    final void applyChange() {
        TimeScheduler scheduler = getScheduler();
        LegacyIntervalSchedule s = getRule();
        s.setIntervalAndTime(everyWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(), minuteWheel.getCurrentItem() * 5);

        if (scheduler != null) {
            scheduler.commit(s);
        }

        updateNextInfo();
    }

    /**
     * Shows the invalid text in two cases: the rule gives zero or less, or the computed time is
     * not after the current clock time. Only a future time is formatted into the next-info string.
     */
    private void updateNextInfo() {
        LegacyIntervalSchedule s = getRule();
        long next = s.nextTimeMillis(startDate, null);

        if (next <= 0) {
            nextView.setText(getString(R.string.kit_invalid));
        } else {
            long now = System.currentTimeMillis();

            long nextDelta = next - now;

            if (nextDelta > 0) {
                nextView.setText(getString(R.string.fgm_abs_time_format_next_info, s.formatNext(getActivity(), startDate, null)));
            } else {
                nextView.setText(getString(R.string.kit_invalid));
            }
        }
    }

    public static android.support.v4.app.Fragment newInstance(LegacyIntervalSchedule rule, Date startDate, Date endDate, TimeScheduler scheduler) {
        TimeFragmentBase tf = new AbsoluteTimeFragment();
        tf.bindSchedule(rule, startDate, endDate);
        tf.setScheduler(scheduler);
        return tf;
    }

    /**
     * Falls back to an empty legacy rule, so callers never get null, even when newInstance
     * received a null rule.
     */
    private LegacyIntervalSchedule getRule() {
        if (rule == null) {
            rule = LegacyIntervalSchedule.empty();
        }

        return rule;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();

        rootView = inflater.inflate(R.layout.n2_fgm_time_everyday, null);

        headView = (TextView) rootView.findViewById(R.id.head);
        // With no start date, the header format receives an empty string in its place.
        headView.setText(getString(R.string.fgm_abs_time_format_from_info, startDate != null ? DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(startDate) : ""));

        nextView = (TextView) rootView.findViewById(R.id.next);

        everyWheel = (WheelView) rootView.findViewById(R.id.every);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

        LegacyIntervalSchedule s = getRule();
        TimeScheduler scheduler = getScheduler();

        // Without a scheduler the wheels are read-only and show a single item
        everyWheel.setCyclic(scheduler != null);
        everyWheel.setVisibleItems(scheduler == null ? 1 : 3);
        // An interval of zero or less is shown as 1 day; the editable wheel index is then every -
        // 1.
        int every = (s != null && s.getIntervalDays() > 0) ? s.getIntervalDays() : 1;
        everyWheel.setViewAdapter(new AbsoluteEveryAdapter(this, getActivity(), R.layout.wheel_time_format_item, scheduler, every));
        // A read-only wheel has only one item, so it must sit at index 0 and not at the value's
        // position.
        everyWheel.setCurrentItem(scheduler == null ? 0 : every - 1);
        if (scheduler != null) {
            // The listener is added after setCurrentItem, so the initial positioning does not
            // trigger applyChange.
            everyWheel.addChangingListener(new AbsoluteEveryListener(this));
        }

        hourWheel.setCyclic(scheduler != null);
        hourWheel.setVisibleItems(scheduler == null ? 1 : 3);
        // A negative hour in the rule counts as unset here, and the current hour of day is used
        // instead.
        int hour = (s != null && s.getHour() >= 0) ? s.getHour() : calendar.get(Calendar.HOUR_OF_DAY);
        hourWheel.setViewAdapter(new AbsoluteHourAdapter(this, getActivity(), R.layout.wheel_time_format_item, scheduler, hour));
        hourWheel.setCurrentItem(scheduler == null ? 0 : hour);
        if (scheduler != null) {
            hourWheel.addChangingListener(new AbsoluteHourListener(this));
        }

        minuteWheel.setCyclic(scheduler != null);
        minuteWheel.setVisibleItems(scheduler != null ? 3 : 1);
        int minute = (s != null && s.getMinute() >= 0) ? s.getMinute() : calendar.get(Calendar.MINUTE);
        minuteWheel.setViewAdapter(new AbsoluteMinuteAdapter(this, getActivity(), R.layout.wheel_time_format_item_small, scheduler, minute));
        // Integer division snaps down to a five-minute step: a minute of 37 selects item 7, which
        // shows 35 and is saved as 35.
        minuteWheel.setCurrentItem(scheduler == null ? 0 : minute / 5);
        if (scheduler != null) {
            minuteWheel.addChangingListener(new AbsoluteMinuteListener(this));
        }

        updateNextInfo();
        return rootView;
    }

    @Override
    protected void bindSchedule(RepeatRule r, Date startD, Date endD) {
        // The cast throws ClassCastException for any other RepeatRule type. This fragment ignores
        // the end date.
        rule = (LegacyIntervalSchedule) r;
        startDate = startD;
    }
}
