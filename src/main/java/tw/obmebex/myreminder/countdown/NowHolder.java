/*
 * Binds the now row: it takes the DateItem at its adapter position in the adapter's items and
 * shows that date as a long date with a short time in the default locale.
 */
package tw.obmebex.myreminder.countdown;

import android.view.View;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class NowHolder extends AbstractSwipeableItemViewHolder {

	final CountdownAdapter adapter;

	private TextView	 dateText;

	public NowHolder(CountdownAdapter adapter, View view, TextView dateView) {
		super(view);

		this.adapter = adapter;

		this.dateText = dateView;
	}

	final void bind() {
		int position = getAdapterPosition();
		DateItem dateItem = (DateItem) adapter.items.get(position);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateItem.date);
		// A new formatter is built on each bind, so a change of default locale shows at the next
		// rebind.
		dateText.setText(DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()).format(calendar.getTime()));
	}


	@Override
	public View getSwipeableContainerView() {
		return itemView;
	}
}
