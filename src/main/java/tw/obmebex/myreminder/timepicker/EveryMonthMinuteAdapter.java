/*
 * Builds minute rows as text instead of reading them from a resource. With a scheduler there are
 * twelve rows in five-minute steps; without one there is a single row showing the given minute.
 * Each value is padded to two digits and placed into the minute format string.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import tw.obmebex.myreminder.R;

class EveryMonthMinuteAdapter extends AbstractWheelTextAdapter {
	final int selected;
	final TimeScheduler callback;
	final EveryMonthTimeFragment owner;

	EveryMonthMinuteAdapter(EveryMonthTimeFragment owner, Context context, int resource,
			TimeScheduler callback, int minute) {
		super(context, resource);
		this.owner  = owner;
		this.callback = callback;
		this.selected = minute;
	}

	@Override
	public int getItemsCount() {
		// Twelve rows at five-minute steps cover minutes 0 to 55.
		return callback == null ? 1 : 12;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Index 7 gives minute 35. In read-only mode the stored minute is shown as is, even when
		// it is not a multiple of five.
		int minute = callback == null ? selected : index * 5;
		String minuteStr;
		// Values under ten get a leading zero, so 5 becomes "05".
		if (minute < 10) {
			minuteStr = "0" + minute;
		} else {
			minuteStr = minute + "";
		}
		return owner.getString(R.string.unit_time_format_minute, minuteStr);
	}

}
