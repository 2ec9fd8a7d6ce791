/*
 * Holds the month label view and binds it from the TimelineSection at the index the adapter passes
 * in.
 */
package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import tw.obmebex.myreminder.R;

class MonthHolder extends RecyclerView.ViewHolder {

    final TimelineAdapter adapter;

    private TextView monthText;

    public MonthHolder(TimelineAdapter adapter, View itemView, TextView monthTextView) {
        super(itemView);

        this.adapter = adapter;

        this.monthText = monthTextView;
    }

    /**
     * The section's month is zero-based, as in Calendar. The day is set to 1
     * before the month, so a current day of 31 cannot roll a shorter month over into the next one.
     * The shadow radius is a quarter of the text size.
     */
    final void bindMonth(int position){

        TimelineSection item =
                (TimelineSection) adapter.items.get(position);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, item.year);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.MONTH, item.month);

        String m = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String y = calendar.get(Calendar.YEAR) + "";

        this.monthText.setText(this.monthText.getContext()
                .getString(R.string.fgm_timeline_list_item_month, y, m));

        monthText.setShadowLayer(monthText.getTextSize() / 4, 0, 0, monthText.getShadowColor());
    }
}
