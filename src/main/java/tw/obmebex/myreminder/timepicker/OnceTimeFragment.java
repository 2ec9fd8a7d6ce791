/*
 * Edits a single date and time with five wheels: year, month, day, hour, and the minute in
 * five-minute steps. onCreateView fills the wheels from the bound OnceSchedule, using the current
 * date and time for unset fields. When a scheduler exists, it gives each wheel a change listener
 * that receives this fragment. saveTime rebuilds a Calendar from the positions, stores it in the
 * schedule, commits it, and refreshes a line saying how far away the moment is. Without a
 * scheduler each wheel shows one fixed row and no listener is added, so the view only displays the
 * schedule.
 */
package tw.obmebex.myreminder.timepicker;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.OnceSchedule;
import tw.obmebex.myreminder.repeat.RepeatRule;

public class OnceTimeFragment extends TimeFragmentBase {
	WheelView yearWheel;
	/**
	 * Year wheel index 0 stands for the year 2000, so a stored year of 2024 sits at index 24.
	 */
	final int baseYear = 2000;
	WheelView monthWheel;
	WheelView dateWheel;
    private WheelView hourWheel;
	private WheelView minuteWheel;
	private TextView infoView;
	private OnceSchedule schedule;
	private View rootView;

	/**
	 * cal.clear() empties every field first, so no seconds or milliseconds from now end up in the
	 * stored time. The month position is used as is because Calendar months are 0-based; the day
	 * is position + 1. For example, positions 5, 2, 9, 14 and 6 give year baseYear + 5, Calendar's
	 * third month, day 10, 14:30.
	 */
	final void saveTime() {
		TimeScheduler callback = getScheduler();
		OnceSchedule schedule = getSchedule();
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(baseYear + yearWheel.getCurrentItem(),
				monthWheel.getCurrentItem(), dateWheel.getCurrentItem() + 1,
				hourWheel.getCurrentItem(), minuteWheel.getCurrentItem() * 5, 0);
		// The hour and minute are passed separately as well as inside the Date, using the same
		// positions.
		schedule.setDateAndTime(cal.getTime(), hourWheel.getCurrentItem(), minuteWheel.getCurrentItem() * 5);
		if (callback != null) {
			callback.commit(schedule);
		}
		updateNextInfo();
	}

	/**
	 * The time left is split into whole days and leftover hours, both rounded down: 50 hours 20
	 * minutes gives 2 days and 2 hours. Under one day the hours-only text is used, so 45 minutes
	 * shows 0 hours. A time that is not after now shows the past text. A next time of zero or less
	 * shows the invalid text.
	 */
	private void updateNextInfo() {
		Date fromDate = null;
		Date lastDate = null;
		// Both bounds are null, so the next time depends only on the schedule's own date and time.
		long dateTime = getSchedule().nextTimeMillis(fromDate, lastDate);
		if (dateTime <= 0) {
			infoView.setText(getString(R.string.kit_invalid));
		} else {
			long diffInMillis = dateTime - System.currentTimeMillis();
			if (diffInMillis > 0) {
				// The cast to int keeps whole days only. The modulo in the next line leaves the
				// part of a day that remains.
				int days = (int) (diffInMillis / DateUtils.DAY_IN_MILLIS);
				int hours = (int) ((diffInMillis % DateUtils.DAY_IN_MILLIS)/DateUtils.HOUR_IN_MILLIS);
				if (days == 0) {
					infoView.setText(getString(
							R.string.fgm_abs_time_format_next_info_less_hour,
							hours + ""));
					
				} else {
					infoView.setText(getString(
							R.string.fgm_abs_time_format_next_info_less_day,
							days + "", hours + ""));
				}
			} else {
				infoView.setText(getString(R.string.fgm_abs_time_format_next_info_past));
			}
		}
	}

	/**
	 * Binds the schedule first, then the scheduler, which decides whether the view is editable or
	 * display-only.
	 */
	static public Fragment newInstance(OnceSchedule schedule, Date fromDate,
			Date lastDate, TimeScheduler callback) {
		OnceTimeFragment fragment = new OnceTimeFragment();
		fragment.bindSchedule(schedule, fromDate, lastDate);
		fragment.setScheduler(callback);
		return fragment;
	}

	/**
	 * Creates an empty schedule on first use, so callers of this method never get null.
	 */
	private OnceSchedule getSchedule() {
		if (schedule == null) {
			schedule = OnceSchedule.empty();
		}
		return schedule;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Calendar cal = Calendar.getInstance();
		int currentYear = cal.get(Calendar.YEAR);
		int currentMonth = cal.get(Calendar.MONTH);
		int currentDay = cal.get(Calendar.DAY_OF_MONTH);
		rootView = inflater.inflate(R.layout.n2_fgm_time_doonce, null);
		infoView = (TextView) rootView.findViewById(R.id.next);
		yearWheel = (WheelView) rootView.findViewById(R.id.year);
		monthWheel = (WheelView) rootView.findViewById(R.id.month);
		dateWheel = (WheelView) rootView.findViewById(R.id.date);
		hourWheel = (WheelView) rootView.findViewById(R.id.hour);
		minuteWheel = (WheelView) rootView.findViewById(R.id.minute);

		OnceSchedule schedule = getSchedule();
		TimeScheduler callback = getScheduler();
		// The year wheel is never cyclic, unlike the others, so scrolling stops at its first and
		// last rows.
		yearWheel.setCyclic(false);
		yearWheel.setVisibleItems(callback == null ? 1 : 3);
		// A year of zero or less falls back to the current year.
		int year = schedule != null && schedule.getYear() > 0 ? schedule
				.getYear() : currentYear;
		yearWheel.setViewAdapter(new YearAdapter(this, getActivity(),
				R.layout.wheel_time_format_item_small, callback, year));
		// In editable mode the position is year - baseYear, so only years from baseYear on give a
		// position of zero or more.
		yearWheel
				.setCurrentItem(callback == null ? 0 : year - baseYear);
		if (callback != null) {
			// Year and month changes are wired to the listeners named for them. Each is
			// passed this fragment.
			yearWheel.addChangingListener(new YearChangeListener(this));
		}

		monthWheel.setCyclic(callback != null);
		monthWheel.setVisibleItems(callback == null ? 1 : 3);
		// The check is >= 0 because month 0 is Calendar's first month. The 0-based month is used
		// as the position unchanged.
		int month = schedule != null && schedule.getMonth() >= 0 ? schedule
				.getMonth() : currentMonth;
		monthWheel.setViewAdapter(new MonthAdapter(this, getActivity(),
				R.layout.wheel_time_format_item, callback, month));
		monthWheel.setCurrentItem(callback == null ? 0 : month);
		if (callback != null) {
			monthWheel.addChangingListener(new MonthChangeListener(this));
		}

		dateWheel.setCyclic(callback != null);
		dateWheel.setVisibleItems(callback == null ? 1 : 3);
		// A day of zero or less falls back to today's day of the month.
		int date = schedule != null && schedule.getDay() > 0 ? schedule
				.getDay() : currentDay;
		// cal1 carries the chosen year, month and day to the editable day adapter. Its time fields
		// stay at the current time.
		Calendar cal1 = Calendar.getInstance();
		cal1.set(year, month, date);
		// The editable day wheel sits at position date - 1. The read-only wheel is pinned at 0,
		// its only row.
		if (callback != null) {
			dateWheel.setViewAdapter(new ScheduleDayAdapter(this, cal1));
			dateWheel.setCurrentItem(date - 1);
			dateWheel.addChangingListener(new DayWheelRefreshListener(this));
		} else {
			dateWheel.setViewAdapter(new DateAdapter(this, date));
			dateWheel.setCurrentItem(0);
		}

		hourWheel.setCyclic(callback != null);
		hourWheel.setVisibleItems(callback == null ? 1 : 3);
		
		// The check is >= 0 because hour 0 is valid. The hour is used as the position unchanged.
		int hour = schedule != null && schedule.getHour() >= 0 ? schedule
				.getHour() : cal.get(Calendar.HOUR_OF_DAY);
		hourWheel.setViewAdapter(new ScheduleHourAdapter(this, getActivity(),
				R.layout.wheel_time_format_item, callback, hour));
		hourWheel.setCurrentItem(callback == null ? 0 : hour);
		if (callback != null) {
			hourWheel.addChangingListener(new ScheduleChangeListener(this));
		}

		minuteWheel.setCyclic(callback != null);
		minuteWheel.setVisibleItems(callback == null ? 1 : 3);
		// The position is minute / 5, rounded down, so minute 58 lands on position 11, which is
		// 55.
		int minute = schedule != null && schedule.getMinute() >= 0 ? schedule
				.getMinute() : cal.get(Calendar.MINUTE);
		minuteWheel.setViewAdapter(new ScheduleMinuteAdapter(this, getActivity(),
				R.layout.wheel_time_format_item_small, callback, minute));
		minuteWheel.setCurrentItem(callback == null ? 0 : minute / 5);
		if (callback != null) {
			minuteWheel.addChangingListener(new MinuteWheelRefreshListener(this));
		}
		// Fills the info line from the loaded schedule, in both modes.
		updateNextInfo();
		return rootView;
	}

	/**
	 * Only the schedule is kept. The dates are not needed, because updateNextInfo passes nulls for
	 * both.
	 */
	@Override
	protected void bindSchedule(RepeatRule schedule, Date fromDate, Date lastDate) {
		this.schedule = (OnceSchedule) schedule;
	}

}
