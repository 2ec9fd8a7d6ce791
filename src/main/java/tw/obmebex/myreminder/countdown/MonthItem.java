/*
 * A month-boundary row; month uses Calendar's zero-based numbering, as read from Calendar.MONTH.
 */
package tw.obmebex.myreminder.countdown;

public class MonthItem {

	final CountdownAdapter adapter;
	public int	  year;
	public int	  month;

	public MonthItem(CountdownAdapter adapter, final int year, final int month) {
		this.adapter = adapter;

		this.year = year;
		this.month = month;
	}
}
