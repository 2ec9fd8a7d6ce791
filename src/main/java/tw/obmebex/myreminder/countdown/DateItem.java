/*
 * The row for the base date, placed among the reminders by its millis and shown by NowHolder.
 */
package tw.obmebex.myreminder.countdown;

import java.util.Date;

public class DateItem {

	final CountdownAdapter adapter;
	public Date date;

	public DateItem(CountdownAdapter adapter, final Date date) {
		this.adapter = adapter;

		this.date = date;
	}
}
