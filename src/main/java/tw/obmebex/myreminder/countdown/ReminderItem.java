/*
 * A reminder row paired with the trigger time read when the rows were built; the holders show this
 * stored time and its countdown instead of asking the reminder again.
 */
package tw.obmebex.myreminder.countdown;

import tw.obmebex.myreminder.repeat.Reminder;

public class ReminderItem {

	final CountdownAdapter adapter;
	public Reminder reminder;
	public long time;

	public ReminderItem(CountdownAdapter adapter, final Reminder reminder, long time) {
		this.adapter = adapter;

		this.reminder = reminder;
		this.time = time;
	}
}
