/*
 * Shows a LegacyMonthlyRule on four wheels: the interval in months, the day of the month, the
 * hour, and the minute in five-minute steps. With a scheduler the wheels scroll, and each change
 * goes through saveTime. saveTime writes the positions into the rule, commits it, and refreshes
 * the next-run line. With no scheduler every wheel holds one fixed row showing the rule's value
 * and no listener is attached, so the view only displays the rule. The next-run line is computed
 * by the rule itself from the bound start date.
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
import tw.obmebex.myreminder.repeat.LegacyMonthlyRule;
import tw.obmebex.myreminder.repeat.RepeatRule;

@Deprecated
@SuppressWarnings("deprecation")
public class EveryMonthTimeFragment extends TimeFragmentBase {

	private WheelView everyWheel;
	private WheelView dateWheel;
    private WheelView hourWheel;
	private WheelView minuteWheel;
	private Date startDate;
	private TextView headView;
	private TextView infoView;
	private LegacyMonthlyRule schedule;

	/**
	 * Positions map to rule fields as index + 1 for the interval and the day, the index itself for
	 * the hour, and index * 5 for the minute. For example, positions 1, 0, 18 and 9 store every 2
	 * months on day 1 at 18:45.
	 */
	final void saveTime() {

		TimeScheduler callback = getScheduler();
		LegacyMonthlyRule schedule = getSchedule();
		schedule.setSchedule(everyWheel.getCurrentItem() + 1,
				dateWheel.getCurrentItem() + 1, hourWheel.getCurrentItem(),
				minuteWheel.getCurrentItem() * 5);
		// The listeners that call this method are attached only when a scheduler exists. The null
		// check still keeps a direct call without one from failing.
		if (callback != null) {
			callback.commit(schedule);
		}
		updateNextInfo();
	}

	/**
	 * The rule is asked for its next time with the bound start date and no end date. A result of
	 * zero or less, or a time that is not after now, shows the invalid text. Otherwise the line
	 * shows the rule's own formatted description of the next run.
	 */
	private void updateNextInfo() {
		LegacyMonthlyRule schedule = getSchedule();
		Date lastDate = null;
		long dateTime = schedule.nextTimeMillis(startDate, lastDate);
		if (dateTime <= 0) {
			infoView.setText(getString(R.string.kit_invalid));
		} else {
			long diffInMillis = dateTime - System.currentTimeMillis();
			if (diffInMillis > 0) {
				String next = schedule.formatNext(getActivity(), startDate, lastDate);
				infoView.setText(getString(
						R.string.fgm_abs_time_format_next_info,
						next));
				
			} else {
				infoView.setText(getString(R.string.kit_invalid));
			}
		}
	}
	/**
	 * Binds the rule and the start date first, then the scheduler, which decides whether the view
	 * is editable or display-only.
	 */
	static public Fragment newInstance(LegacyMonthlyRule schedule,
			Date fromDate, Date lastDate, TimeScheduler callback) {
		EveryMonthTimeFragment fragment = new EveryMonthTimeFragment();
		fragment.bindSchedule(schedule, fromDate, lastDate);
		fragment.setScheduler(callback);
		return fragment;
	}

	/**
	 * Creates a default rule on first use, so callers of this method never get null.
	 */
	private LegacyMonthlyRule getSchedule() {
		if (schedule == null) {
			schedule = LegacyMonthlyRule.create();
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
		int currentDate = cal.get(Calendar.DAY_OF_MONTH);
		rootView = inflater.inflate(R.layout.n2_fgm_time_everymonth, null);
		headView = (TextView) rootView.findViewById(R.id.head);
		// The head line shows the start date in the default locale's medium date format, or an
		// empty value when no start date is bound.
		headView.setText(getString(R.string.fgm_abs_time_format_from_info,
				startDate != null ? DateFormat.getDateInstance(
						DateFormat.MEDIUM, Locale.getDefault()).format(
						startDate) : ""));
		infoView = (TextView) rootView.findViewById(R.id.next);
		everyWheel = (WheelView) rootView.findViewById(R.id.every);
		dateWheel = (WheelView) rootView.findViewById(R.id.date);
		hourWheel = (WheelView) rootView.findViewById(R.id.hour);
		minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

		LegacyMonthlyRule schedule = getSchedule();
		// The scheduler sets the mode for all four wheels. When it is present, each wheel is
		// cyclic and shows three rows. When it is absent, each wheel shows one row fixed at
		// position 0, because the read-only adapters have only that row.
		TimeScheduler callback = getScheduler();
		everyWheel.setCyclic(callback != null);
		everyWheel.setVisibleItems(callback == null ? 1 : 3);
		// An interval of zero or less falls back to 1. In editable mode it sits at position every
		// - 1.
		int every = schedule != null && schedule.getInterval() > 0 ? schedule
				.getInterval() : 1;
		everyWheel.setViewAdapter(new EveryMonthAdapter(this, getActivity(),
				R.layout.wheel_time_format_item, callback, every));
		everyWheel.setCurrentItem(callback == null ? 0 : every - 1);
		// The listener is added after setCurrentItem, so the initial positioning does not call
		// saveTime.
		if (callback != null) {
			everyWheel.addChangingListener(new EveryMonthChangeListener(this));
		}
		dateWheel.setCyclic(callback != null);
		dateWheel.setVisibleItems(callback == null ? 1 : 3);
		// A day of zero or less falls back to today's day of the month. In editable mode it sits
		// at position date - 1.
		int date = schedule != null && schedule.getDay() > 0 ? schedule
				.getDay() : currentDate;
		dateWheel.setViewAdapter(new EveryMonthDateAdapter(this, getActivity(),
				R.layout.wheel_time_format_item, callback, date));
		dateWheel.setCurrentItem(callback == null ? 0 : date - 1);
		if (callback != null) {
			dateWheel.addChangingListener(new EveryMonthDateListener(this));
		}
		hourWheel.setCyclic(callback != null);
		hourWheel.setVisibleItems(callback == null ? 1 : 3);
		// The check is >= 0 because hour 0 is valid. The hour is used as the position unchanged.
		int hour = schedule != null && schedule.getHour() >= 0 ? schedule
				.getHour() : cal.get(Calendar.HOUR_OF_DAY);
		hourWheel.setViewAdapter(new EveryMonthHourAdapter(this, getActivity(),
				R.layout.wheel_time_format_item, callback, hour));
		hourWheel.setCurrentItem(callback == null ? 0 : hour);
		if (callback != null) {
			hourWheel.addChangingListener(new EveryMonthHourListener(this));
		}
		minuteWheel.setCyclic(callback != null);
		minuteWheel.setVisibleItems(callback == null ? 1 : 3);
		// In editable mode the position is minute / 5, rounded down, so minute 22 shows as 20. In
		// read-only mode the adapter shows 22 as it is.
		int minute = schedule != null && schedule.getMinute() >= 0 ? schedule
				.getMinute() : cal.get(Calendar.MINUTE);
		minuteWheel.setViewAdapter(new EveryMonthMinuteAdapter(this, getActivity(),
				R.layout.wheel_time_format_item_small, callback, minute));
		minuteWheel.setCurrentItem(callback == null ? 0 : minute / 5);
		if (callback != null) {
			minuteWheel.addChangingListener(new EveryMonthMinuteListener(this));
		}
		// Fills the next-run line from the loaded rule, in both modes.
		updateNextInfo();
		return rootView;
	}

	/**
	 * Only the rule and the start date are kept. updateNextInfo passes null as the end date.
	 */
	@Override
	protected void bindSchedule(RepeatRule schedule, Date fromDate, Date lastDate) {
		this.schedule = (LegacyMonthlyRule) schedule;
		this.startDate = fromDate;
	}

}
