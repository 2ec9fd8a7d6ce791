/*
 * Sticky header holder that shows the year and short month name of the MonthItem at a given index
 * in the adapter's items. The adapter picks that index in onBindHeaderViewHolder.
 */
package tw.obmebex.myreminder.countdown;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import tw.obmebex.myreminder.R;

class HeaderHolder extends RecyclerView.ViewHolder {

	final CountdownAdapter adapter;
	private TextView monthText;

	public HeaderHolder(CountdownAdapter adapter, View view, TextView headerView) {
		super(view);

		this.adapter = adapter;
		monthText = headerView;
	}

	final void bindMonth(int position) {
		MonthItem monthItem = (MonthItem) adapter.items.get(position);

		Calendar c = Calendar.getInstance();
		c.set(Calendar.YEAR, monthItem.year);
		// Day 1 keeps the month from rolling over: if today is the 31st and the month is set to
		// February, a lenient Calendar would resolve to March.
		c.set(Calendar.DATE, 1);
		c.set(Calendar.MONTH, monthItem.month);

		String monthString = c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
		String yearString = "" + c.get(Calendar.YEAR);
		monthText.setText(monthText.getContext()
				.getString(R.string.fgm_timeline_list_item_month, yearString, monthString));

		// Overlay effect
		monthText.setShadowLayer(monthText.getTextSize() / 4f, 0f, 0f, monthText.getShadowColor());
	}
}
