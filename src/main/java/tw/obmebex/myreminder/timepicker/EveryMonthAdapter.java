/*
 * Provides the rows of the month-interval wheel. With a scheduler every entry of the string array
 * is a row. With none, the wheel holds one row showing the entry for the given interval, which
 * makes the wheel display-only.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import tw.obmebex.myreminder.R;

class EveryMonthAdapter extends AbstractWheelTextAdapter {
	final int selected;
	private String[] items;
	final TimeScheduler callback;
	final EveryMonthTimeFragment owner;

	EveryMonthAdapter(EveryMonthTimeFragment owner, Context context, int resource,
			TimeScheduler callback, int every) {
		super(context, resource);
		this.owner  = owner;
		items = owner.getResources().getStringArray(R.array.unit_time_duration_every_months);
		this.callback = callback;
		this.selected = every;
	}

	@Override
	public int getItemsCount() {
		// A single row matches the read-only mode, where the fragment pins the wheel at position
		// 0.
		return callback == null ? 1 : items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// In read-only mode selected is 1-based: an interval of 3 shows items[2]. A selected value
		// of 0 would index -1.
		return callback == null ? items[selected - 1] : items[index];
	}

}
