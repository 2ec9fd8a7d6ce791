/*
 * Binds one day row. It fills in the day number and weekday, and picks a relative label (today,
 * tomorrow, in n weeks, in n months) by comparing the date with the adapter's DayItem. It gives
 * weekends their own colours and chooses a card background from the neighbouring items. The same
 * holder slides its calendar view sideways: SwipeTouchListener drives live drags, slideBy animates
 * by a set amount and animateBack returns to zero, and all three keep the current offset in the
 * calendar view's tag.
 */
package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import tw.obmebex.myreminder.R;

public class ItemHolder extends RecyclerView.ViewHolder {

    final TimelineAdapter adapter;
    TextView infoTextView;

    private TextView dateTextView;
    private TextView dayTextView;
    public View calendarView;

    public ItemHolder(TimelineAdapter adapter, View itemView, View calendarView,
                      TextView dateTextView, TextView dayTextView, TextView infoTextView) {
        super(itemView);

        this.adapter = adapter;

        this.calendarView = calendarView;
        this.dateTextView = dateTextView;
        this.dayTextView = dayTextView;
        this.infoTextView = infoTextView;

        this.calendarView.setOnTouchListener(new SwipeTouchListener(this, adapter, itemView));
    }

    final void bind() {

        int pos = getAdapterPosition();
        // The view type chosen in TimelineAdapter.getItemViewType(int) makes the item at this index a
        // DateHeaderItem.
        DateHeaderItem item = (DateHeaderItem) adapter.items.get(pos);

        Calendar c = Calendar.getInstance();
        c.setTime(item.date);
        this.dateTextView.setText(c.get(Calendar.DAY_OF_MONTH) + "");
        this.dayTextView.setText(c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));

        int c_y = c.get(Calendar.YEAR);
        int c_m = c.get(Calendar.MONTH);
        int c_d = c.get(Calendar.DATE);
        int c_wd = c.get(Calendar.DAY_OF_WEEK);
        int c_w = c.get(Calendar.WEEK_OF_YEAR);
        int c_yd = c.get(Calendar.DAY_OF_YEAR);

        // The first DayItem in the list stands for today. It exists only when today falls inside
        // the built range, and without it every relative label is cleared.
        DayItem td = null;
        for (Object o : adapter.items) {

            if (o instanceof DayItem) {

                td = (DayItem) o;
                break;
            }
        }

        if (td != null) {

            // To compare across a year boundary, the length of each year from today's year up to
            // the one before the date's year is added to the date's day, week and month numbers.
            // Example: today on day 360 of a 365-day year and a date on day 10 of the next year
            // give c_yd 375, so dd is 15.
            if (c_y > td.year) {

                Calendar cc = Calendar.getInstance();
                for (int i = td.year; i < c_y; i++) {

                    cc.set(Calendar.YEAR, i);

                    c_yd += cc.getActualMaximum(Calendar.DAY_OF_YEAR);
                    c_w += cc.getActualMaximum(Calendar.WEEK_OF_YEAR);
                    c_m += cc.getActualMaximum(Calendar.MONTH) + 1;
                }
            } else if (c_y < td.year){

                // A date in an earlier year than today gets -1 here, which puts it outside every
                // range tested below.
                c_yd = -1;
                c_w = -1;
                c_m = -1;
            }
        }

        // without a today item there is nothing to compare against
        int dd = td != null ? c_yd - td.dayOfYear : -1;
        // Labels are tried in order: a day difference of 0, 1 or 2 first, then the same weekday 1
        // to 4 weeks ahead, then the same day of the month 1 to 3 months ahead. The first match
        // wins, and with no match the text is left empty.
        boolean has = false;
        switch (dd) {

            case 0:
                this.infoTextView.setText(R.string.fgm_timeline_list_item_date_info_today);
                has = true;
                break;
            case 1:
                this.infoTextView.setText(R.string.fgm_timeline_list_item_date_info_tomorrow);
                has = true;
                break;
            case 2:
                this.infoTextView.setText(R.string.fgm_timeline_list_item_date_info_after_tomorrow);
                has = true;
                break;
        }

        int dw;
        if (!has && td != null && c_wd == td.dayOfWeek) {

            dw = c_w - td.weekOfYear;
            if (dw > 0 && dw <= 4){

                this.infoTextView.setText(this.infoTextView.getContext()
                        .getString(R.string.fgm_timeline_list_item_date_info_after_weeks,
                                dw + ""));
                has = true;
            }
        }

        int dm;
        if (!has && td != null && c_d == td.dayOfMonth) {

            dm = c_m - td.month;
            if (dm > 0 && dm <= 3){

                this.infoTextView.setText(this.infoTextView.getContext()
                        .getString(R.string.fgm_timeline_list_item_date_info_after_months,
                                dm + ""));
                has = true;
            }
        }

        if (!has) {

            this.infoTextView.setText("");
        }

        // A swipe may have left the info text INVISIBLE on a recycled holder, so binding shows it
        // again.
        if (this.infoTextView.getVisibility() == View.INVISIBLE){

            this.infoTextView.setVisibility(View.VISIBLE);
        }

        // The parents of the weekday view and the day-number view serve as the head and body of
        // the calendar icon, and get the Sunday, Saturday or plain backgrounds.
        View head = (View) this.dayTextView.getParent();
        View content = (View) this.dateTextView.getParent();

        int wd = c.get(Calendar.DAY_OF_WEEK);

        switch (wd){

            case Calendar.SUNDAY:
                head.setBackgroundResource(R.drawable.calendar_date_head_shadow_sun);
                content.setBackgroundResource(R.drawable.calendar_date_content_shadow_sun);
                break;
            case Calendar.SATURDAY:
                head.setBackgroundResource(R.drawable.calendar_date_head_shadow_sat);
                content.setBackgroundResource(R.drawable.calendar_date_content_shadow_sat);
                break;
            default:
                head.setBackgroundResource(R.drawable.calendar_date_head_shadow);
                content.setBackgroundResource(R.drawable.calendar_date_content_shadow);
                break;
        }

        // The row background depends on whether the rows one before, one after and two after are
        // reminders, day headers or the today item.
        Object prev = null;
        Object next = null;

        if (this.getAdapterPosition() - 1 >= 0){

            prev = adapter.items.get(this.getAdapterPosition() - 1);
        }

        if (this.getAdapterPosition() + 1 < adapter.items.size()){

            next = adapter.items.get(this.getAdapterPosition() + 1);
        }

        if (prev instanceof ReminderEntry) {

            if (next instanceof ReminderEntry) {

                this.itemView.setBackgroundResource(R.drawable.timeline_card_top);
            } else {

                Object nn = null;
                if (this.getAdapterPosition() + 2 < adapter.items.size()) {

                    nn = adapter.items.get(this.getAdapterPosition() + 2);
                }

                if (nn instanceof ReminderEntry){

                    this.itemView.setBackgroundResource(R.drawable.card_abs);
                } else {

                    this.itemView.setBackgroundResource(R.drawable.card_abs_top);
                }
            }
        } else {

            if (next instanceof DateHeaderItem) {

                // A row that follows a non-reminder and is followed by another day header gets a
                // bottom piece when the row after that is a reminder. If the row before it is the
                // today item it gets a top piece; otherwise it gets a middle piece.
                Object nn = pos + 2 < adapter.items.size() ? adapter.items.get(pos + 2) : null;
                if (nn instanceof ReminderEntry){

                    this.itemView.setBackgroundResource(R.drawable.card_abs_btm);
                } else {

                    this.itemView.setBackgroundResource(prev instanceof DayItem ? R.drawable.card_abs_top : R.drawable.card_abs_mid);
                }
            } else {

                if (next instanceof ReminderEntry) {

                    this.itemView.setBackgroundResource(R.drawable.timeline_card_top);
                } else if (next instanceof DayItem) {

                    this.itemView.setBackgroundResource(R.drawable.card_abs_btm);
                } else {

                    this.itemView.setBackgroundResource(R.drawable.card_abs_mid);
                }
            }
        }
    }

    /**
     * Adds off to the offset kept in the calendar view's tag and animates the translation to the
     * new total, so calls add up: two calls of 50 end at 100. It also lets the parent intercept
     * touches again and hides the info text while the card is moved.
     */
    public void slideBy(int off, int duration) {

        float t = 0;
        if (this.calendarView.getTag() == null){

            this.calendarView.setTag(t);
        } else {

            t = (float) this.calendarView.getTag();
        }

        ((ViewGroup) this.itemView).requestDisallowInterceptTouchEvent(false);

        this.calendarView.animate()
                .setDuration(duration)
                .translationX(t + off);

        this.calendarView.setTag(t + off);

        if (this.infoTextView.getVisibility() == View.VISIBLE){
            this.infoTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Animates the card back to 0 over 300 ms and clears the tag, so the next drag or slide starts
     * from 0. SwipeAnimatorListener shows the info text again when the animation ends.
     */
    public void animateBack() {

        ((ViewGroup) this.itemView).requestDisallowInterceptTouchEvent(false);

        this.calendarView.animate()
                .setDuration(300)
                .translationX(0)
                .setListener(new SwipeAnimatorListener(this));
        this.calendarView.setTag(null);
    }
}
