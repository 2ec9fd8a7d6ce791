/*
 * Lets the user edit a MonthlyRule with four wheels: the interval in months, the day of the month,
 * the hour, and the minute in five-minute steps. onCreateView fills the wheels from the bound rule
 * and uses today's date and the current time for unset fields. It then attaches listeners that
 * call saveTime. saveTime writes the wheel positions back into the rule, commits the rule to the
 * scheduler, reloads the start and end dates from it, and redraws the head and next-run text.
 * newInstance binds the rule and the scheduler before the view exists, and both are read once the
 * view is built.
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
import tw.obmebex.myreminder.repeat.MonthlyRule;
import tw.obmebex.myreminder.repeat.RepeatRule;

public class DetailTimeFragment extends TimeFragmentBase {

	private WheelView everyWheel;
	private WheelView dateWheel;
    private WheelView hourWheel;
	private WheelView minuteWheel;
	private Date startDate;
	private Date lastDate;
	private TextView headView;
	private TextView nextView;
	private MonthlyRule schedule;

	/**
	 * Positions map to rule fields as index + 1 for the interval and the day, the index itself for
	 * the hour, and index * 5 for the minute. For example, positions 0, 14, 9 and 6 store every 1
	 * month on day 15 at 9:30. Without a scheduler nothing is committed and both dates are
	 * cleared.
	 */
	final void saveTime() {

		TimeScheduler callback = getScheduler();
		MonthlyRule schedule = getSchedule();
		schedule.setSchedule(everyWheel.getCurrentItem() + 1,
				dateWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(),
				minuteWheel.getCurrentItem() * 5);
		if (callback != null) {
			callback.commit(schedule);
		}
		// The dates are read back after the commit so that the head line reflects the rule just
		// stored.
		startDate = callback == null ? null : callback.getStartDate(schedule);
		lastDate = callback == null ? null : callback.getEndDate(schedule);
		updateNextInfo();
	}

	/**
	 * With no scheduler both lines are blanked. Otherwise the next line shows the scheduler's
	 * description of the next run, or the invalid text when the next time is zero or negative. The
	 * head line prefers the end date over the start date. When neither is set, the next line is
	 * overwritten with the invalid text.
	 */
	private void updateNextInfo() {
		TimeScheduler callback = getScheduler();
		if (callback == null) {
			headView.setText("");
			nextView.setText("");
			return;
		}
		MonthlyRule schedule = getSchedule();
		long dateTime = callback == null ? -1 : callback.getNextMillis(schedule);
		if (dateTime <= 0) {
			nextView.setText(getString(R.string.kit_invalid));
		} else {
			String next = callback.describeNext(schedule);
			nextView.setText(getString(
					R.string.fgm_abs_time_format_next_info,
					next));

		}

		if (lastDate != null) {
			headView.setText(getString(R.string.fgm_abs_time_format_last_info,
					lastDate != null ? DateFormat.getDateInstance(
							DateFormat.MEDIUM, Locale.getDefault()).format(
									lastDate) : ""));

		} else if (startDate != null) {
			headView.setText(getString(R.string.fgm_abs_time_format_from_info,
					startDate != null ? DateFormat.getDateInstance(
							DateFormat.MEDIUM, Locale.getDefault()).format(
									startDate) : ""));

		} else {
			nextView.setText(getString(R.string.kit_invalid));
		}


	}
	/**
	 * Binds the rule and the dates first, then the scheduler. A null rule is replaced by a fresh
	 * MonthlyRule the first time getSchedule runs.
	 */
	static public Fragment newInstance(MonthlyRule schedule,
			Date startDate, Date lastDate, TimeScheduler callback) {
		DetailTimeFragment fragment = new DetailTimeFragment();
		fragment.bindSchedule(schedule, startDate, lastDate);
		fragment.setScheduler(callback);
		return fragment;
	}

	/**
	 * Creates a default rule on first use, so callers of this method never get null.
	 */
	private MonthlyRule getSchedule() {
		if (schedule == null) {
			schedule = MonthlyRule.create();
		}
		return schedule;
	}

	/**
	 * Our view to show the current state
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Calendar cal = Calendar.getInstance();
		rootView = inflater.inflate(R.layout.n2_fgm_time_everymonth, null);
		headView = (TextView) rootView.findViewById(R.id.head);
		// This first head text is replaced by updateNextInfo at the end of this method.
		headView.setText(getString(
				R.string.fgm_abs_time_format_from_info,
				lastDate != null ? DateFormat.getDateInstance(
						DateFormat.MEDIUM, Locale.getDefault()).format(
								lastDate) : ""));
		nextView = (TextView) rootView.findViewById(R.id.next);
		everyWheel = (WheelView) rootView.findViewById(R.id.every);
		dateWheel = (WheelView) rootView.findViewById(R.id.date);
		hourWheel = (WheelView) rootView.findViewById(R.id.hour);
		minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

		// Each wheel is set up the same way: it is made cyclic with three visible rows, given a
		// start value from the rule or from the clock, an adapter and a position, and only then a
		// listener. Attaching the listener after setCurrentItem keeps the initial positioning from
		// calling saveTime.
		MonthlyRule schedule = getSchedule();
		everyWheel.setCyclic(true);
		everyWheel.setVisibleItems(3);
		// An interval of zero or less counts as unset and falls back to 1. The wheel index is the
		// interval minus one.
		int every = schedule != null && schedule.getInterval() > 0 ? schedule
				.getInterval() : 1;
		everyWheel.setViewAdapter(new DetailMonthAdapter(this, getActivity(),
				R.layout.wheel_time_format_item));
		everyWheel.setCurrentItem(every - 1);
			everyWheel.addChangingListener(new DetailMonthListener(this));
		dateWheel.setCyclic(true);
		dateWheel.setVisibleItems(3);
		// A day of zero or less falls back to today's day of the month. For example, day 15 sits
		// at position 14.
		int date = schedule != null && schedule.getDay() > 0 ? schedule
				.getDay() : cal.get(Calendar.DAY_OF_MONTH);
		dateWheel.setViewAdapter(new DetailDateAdapter(this, getActivity(),
				R.layout.wheel_time_format_item));
		dateWheel.setCurrentItem(date - 1);
		dateWheel.addChangingListener(new DetailDateListener(this));
		hourWheel.setCyclic(true);
		hourWheel.setVisibleItems(3);
		// The check is >= 0 because hour 0 is a valid value. The hour is used as the position
		// unchanged.
		int hour = schedule != null && schedule.getHour() >= 0 ? schedule
				.getHour() : cal.get(Calendar.HOUR_OF_DAY);
				hourWheel.setViewAdapter(new DetailHourAdapter(this, getActivity(),
						R.layout.wheel_time_format_item));
				hourWheel.setCurrentItem(hour);
				hourWheel.addChangingListener(new DetailHourListener(this));
				minuteWheel.setCyclic(true);
				minuteWheel.setVisibleItems(3);
				// The position is minute / 5, rounded down, so minute 37 lands on position 7. That
				// shows 35, and 35 is what saveTime stores once any wheel moves.
				int minute = schedule != null && schedule.getMinute() >= 0 ? schedule
						.getMinute() : cal.get(Calendar.MINUTE);
						minuteWheel.setViewAdapter(new MinuteWheelAdapter(this, getActivity(),
								R.layout.wheel_time_format_item_small));
						minuteWheel.setCurrentItem(minute / 5);
						minuteWheel.addChangingListener(new MinuteWheelListener(this));
						// Fills both text lines from the loaded state. With no scheduler they end
						// up blank.
						updateNextInfo();
						return rootView;
	}

	/**
	 * The cast requires a MonthlyRule or null; any other RepeatRule throws ClassCastException
	 * here.
	 */
	@Override
	protected void bindSchedule(RepeatRule schedule, Date startDate, Date lastDate) {
		this.schedule = (MonthlyRule) schedule;
		this.startDate = startDate;
		this.lastDate = lastDate;
	}

}
