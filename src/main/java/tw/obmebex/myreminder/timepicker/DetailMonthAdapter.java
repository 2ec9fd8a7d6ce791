/*
 * Shows the entries of a string array resource as the rows of a wheel, one row per entry. The
 * array is loaded once, so the count stays fixed. DetailTimeFragment reads the position as
 * interval - 1, so index 0 means every 1 month.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import tw.obmebex.myreminder.R;

class DetailMonthAdapter extends AbstractWheelTextAdapter {
	private String[] items;
	final DetailTimeFragment owner;

	DetailMonthAdapter(DetailTimeFragment owner, Context context, int resource) {
		super(context, resource);
		this.owner  = owner;
		items = owner.getResources().getStringArray(R.array.unit_time_duration_every_months);
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index];
	}

}
