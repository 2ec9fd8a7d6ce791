/*
 * Shows the entries of a string array resource as the rows of a wheel, one row per entry. The
 * array is loaded once when the adapter is built, so the row count stays fixed. DetailTimeFragment
 * reads a day position from this wheel as index + 1.
 */
package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import tw.obmebex.myreminder.R;

class DetailDateAdapter extends AbstractWheelTextAdapter {
	private String[] items;
	final DetailTimeFragment owner;
	DetailDateAdapter(DetailTimeFragment owner, Context context, int resource) {
		super(context, resource);
		this.owner  = owner;
		items = owner.getResources().getStringArray(R.array.unit_time_duration_dates);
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
