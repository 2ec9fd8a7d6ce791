package tw.obmebex.myreminder.timepicker;

import android.content.Context;

import tw.obmebex.myreminder.R;

/**
 * Hour labels from the resource array. The index is the hour itself.
 */
class DetailHourAdapter extends a.a.a.a.b {
	private String[] items;
	final DetailTimeFragment owner;
	DetailHourAdapter(DetailTimeFragment owner, Context context, int resource) {
		super(context, resource);
		this.owner  = owner;
		items = owner.getResources().getStringArray(R.array.unit_time_duration_hours);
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
