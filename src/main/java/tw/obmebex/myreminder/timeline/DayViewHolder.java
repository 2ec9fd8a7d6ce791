/*
 * Shows the day of month, the short weekday name and a year-month line for the DayItem found at
 * index getAdapterPosition() in the owner's items list.
 */
package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import tw.obmebex.myreminder.R;

/**
 * 顯示某一天（{@link DayItem}）的 View
 */
public class DayViewHolder extends RecyclerView.ViewHolder {
  final TimelineAdapter owner;

  private TextView dayView;
  private TextView weekdayView;
  private TextView monthView;

  public DayViewHolder(
      TimelineAdapter owner, View v, TextView day, TextView weekDay, TextView month
  ) {
    super(v);
    this.owner = owner;

    this.dayView = day;
    this.weekdayView = weekDay;
    this.monthView = month;
  }

  final void bind() {
    int idx = getAdapterPosition();
    DayItem day = (DayItem) owner.items.get(idx);

    Calendar calendar = Calendar.getInstance();
    calendar.setTime(day.date);

    dayView.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
    // Names follow the default locale, so the text changes with the device language.
    weekdayView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));

    String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
    String year = calendar.get(Calendar.YEAR)+"";
    // Year and short month name are inserted into a string resource, so the order of the two is
    // set by the resource, not here.
    monthView.setText(monthView.getContext().getString(R.string.fgm_timeline_list_item_today_month, year, month));
  }
}
