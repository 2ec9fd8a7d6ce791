/*
 * Binds a repeating-schedule reminder row from the stored trigger time: it shows the day of month,
 * weekday and time, sets a date badge coloured by weekday, and fills in the schedule description,
 * tag icon, title and a countdown. The holder takes its ReminderItem from the adapter's items by
 * adapter position, so that list must be current when bind runs. Clicks go through
 * CycleClickListener to the adapter's listener.
 */
package tw.obmebex.myreminder.countdown;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;

import java.util.Calendar;
import java.util.Locale;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.ning.TimeFormatter;
import tw.obmebex.myreminder.repeat.ReminderLabel;

class CycleHolder extends AbstractSwipeableItemViewHolder {

	final CountdownAdapter adapter;

	private TextView	 dateText;
	private TextView	 dayText;
	private TextView	 timeText;
	private TextView categoryText;
	private TextView	 titleText;
	private TextView	 infoText;

	public CycleHolder(CountdownAdapter adapter, View view, TextView dateView, TextView dayView, TextView timeView, TextView categoryView, TextView titleView, TextView infoView) {
		super(view);

		this.adapter = adapter;

		this.dateText 		= dateView;
		this.dayText 		= dayView;
		this.timeText  		= timeView;
		this.categoryText 	= categoryView;
		this.titleText 		= titleView;
		this.infoText 		= infoView;

		// Set click listener for the entire row
		view.setClickable(true);
		view.setOnClickListener(new CycleClickListener(this, adapter));
	}

	final void bind() {
		final Context context = itemView.getContext();

		int position = getAdapterPosition();
		ReminderItem reminderItem = (ReminderItem) adapter.items.get(position);

		Calendar calendar = Calendar.getInstance();
		// Uses the trigger time captured when the rows were built, not a fresh
		// getNextTriggerMillis call.
		calendar.setTimeInMillis(reminderItem.time);

		dateText.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
		dayText.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));

		// Every branch sets both backgrounds, so a recycled holder that last showed a Saturday or
		// Sunday does not keep those colours.
		switch(calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				((View) dayText.getParent()).setBackgroundResource(R.drawable.calendar_date_head_sun);
				((View) dateText.getParent()).setBackgroundResource(R.drawable.calendar_date_content_sun);
				break;
			case Calendar.SATURDAY:
				((View) dayText.getParent()).setBackgroundResource(R.drawable.calendar_date_head_sat);
				((View) dateText.getParent()).setBackgroundResource(R.drawable.calendar_date_content_sat);
				break;
			default:
				((View) dayText.getParent()).setBackgroundResource(R.drawable.calendar_date_head);
				((View) dateText.getParent()).setBackgroundResource(R.drawable.calendar_date_content);
				break;
		}

		timeText.setText(TimeFormatter.formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

		categoryText.setText(reminderItem.reminder.getSchedule().describe(context));

		// Tag icon, if the reminder has one
		final short tagId = reminderItem.reminder.getLabelId();
		// A null tag passes null drawables below, which clears any icon left from a previously
		// bound reminder.
		ReminderLabel tag = AlarmScheduler.getInstance(context).getReminderRepository().getTag(tagId);
		// Relative (start) drawables exist only from API 17, just above JELLY_BEAN; older versions
		// place the icon on the left instead.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
			titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
					tag != null ? tag.createDrawable(context) : null, null, null, null);
		else
			titleText.setCompoundDrawablesWithIntrinsicBounds(
					tag != null ? tag.createDrawable(context) : null, null, null, null);
		titleText.setText(reminderItem.reminder.getTitle());
		if(reminderItem.time <= 0) {
			// No valid trigger time
			infoText.setText(context.getString(R.string.kit_invalid));
		} else {
			// Measured from the moment of binding, so the countdown changes only when the row is
			// rebound.
			long diff = reminderItem.time - System.currentTimeMillis();
			if (diff > 0) {
				// Example: 1 day 5 h 30 min left gives 1 day and 5 hours, shown with the
				// two-argument string. 50 minutes left gives 0 days and 0 hours, shown with the
				// one-argument string.
				int remainingDays = (int) (diff / DateUtils.DAY_IN_MILLIS);
				int remainingHours = (int) (diff % DateUtils.DAY_IN_MILLIS / DateUtils.HOUR_IN_MILLIS);
				if (remainingDays == 0) {
					infoText.setText(context.getString(R.string.fgm_abs_time_format_next_info_less_hour, "" + remainingHours));
				} else {
					infoText.setText(context.getString(R.string.fgm_abs_time_format_next_info_less_day, remainingDays + "", remainingHours + ""));
				}
			} else {
				// A trigger time at or before the current moment shows the past string.
				infoText.setText(context.getString(R.string.fgm_abs_time_format_next_info_past));
			}
		}
	}


	@Override
	public View getSwipeableContainerView() {
		// The whole row slides when swiped.
		return itemView;
	}
}
