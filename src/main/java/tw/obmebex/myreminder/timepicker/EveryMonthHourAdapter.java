/*
 * Provides the rows of the hour wheel. With a scheduler every entry of the string array is a row.
 * With none, the wheel holds one row showing the given hour, which makes the wheel display-only.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import tw.obmebex.myreminder.R;

class EveryMonthHourAdapter extends AbstractWheelTextAdapter {
	final int selected;
	private String[] items;
	final TimeScheduler callback;
	final EveryMonthTimeFragment owner;
	EveryMonthHourAdapter(EveryMonthTimeFragment owner, Context context, int resource,
			TimeScheduler callback, int hour) {
		super(context, resource);
		this.owner  = owner;
		items = owner.getResources().getStringArray(R.array.unit_time_duration_hours);
		this.callback = callback;
		this.selected = hour;
	}

	@Override
	public int getItemsCount() {
		// A single row matches the read-only mode, where the fragment pins the wheel at position
		// 0.
		return callback == null ? 1 : items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Unlike the interval and day adapters, selected is used as a 0-based index: hour 9 shows
		// items[9].
		return callback == null ? items[selected] : items[index];
	}

}
