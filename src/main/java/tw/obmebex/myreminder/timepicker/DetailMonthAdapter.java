package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import tw.obmebex.myreminder.R;

/**
 * Interval labels straight from the resource array. Index i means every i+1 months.
 */
class DetailMonthAdapter extends a.a.a.a.b {
	private String[] items;
	final DetailTimeFragment owner;

	DetailMonthAdapter(DetailTimeFragment owner, Context context, int resource) {
		super(context, resource);
		this.owner  = owner;
		items = owner.getResources().getStringArray(R.array.unit_time_duration_every_months);
	}

	@Override
	public int a() {
		return items.length;
	}

	@Override
	protected CharSequence a(int index) {
		return items[index];
	}

}
