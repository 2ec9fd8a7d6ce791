/*
 * Provides the rows of the day-of-month wheel. With a scheduler every entry of the string array is
 * a row. With none, the wheel holds one row showing the given day, which makes the wheel
 * display-only.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import tw.obmebex.myreminder.R;

class EveryMonthDateAdapter extends AbstractWheelTextAdapter {
	final int selected;
	private String[] items;
	final TimeScheduler callback;
	final EveryMonthTimeFragment owner;
	EveryMonthDateAdapter(EveryMonthTimeFragment owner, Context context, int resource,
			TimeScheduler callback, int date) {
		super(context, resource);
		this.owner  = owner;
		items = owner.getResources().getStringArray(R.array.unit_time_duration_dates);
		this.callback = callback;
		this.selected = date;
	}

	@Override
	public int getItemsCount() {
		// A single row matches the read-only mode, where the fragment pins the wheel at position
		// 0.
		return callback == null ? 1 : items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// In read-only mode selected is a 1-based day: day 15 shows items[14].
		return callback == null ? items[selected - 1] : items[index];
	}

}
