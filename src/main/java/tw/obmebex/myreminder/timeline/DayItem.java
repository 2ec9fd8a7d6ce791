/*
 * Normalises a date to local midnight and caches its calendar fields, so the adapter and views can
 * compare days without a Calendar each time.
 */
package tw.obmebex.myreminder.timeline;

import java.util.Calendar;
import java.util.Date;

/**
 * 代表某一天的資料
 */
public class DayItem {
  final TimelineAdapter owner;

  public Date date;

  public int year, month;
  public int dayOfMonth;
  public int dayOfWeek;
  public int weekOfYear;
  public int dayOfYear;

  public DayItem(TimelineAdapter owner, Date date) {
    this.owner = owner;

    Calendar c = Calendar.getInstance();

    c.setTime(date);

    // Zeroing the time fields makes two Dates on the same day equal after construction.
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);

    this.date = c.getTime();

    year = c.get(Calendar.YEAR);
    // month is zero-based and dayOfWeek uses the Calendar constants, 1 for Sunday; weekOfYear
    // depends on the default locale's first day of week.
    month = c.get(Calendar.MONTH);
    dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
    dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
    weekOfYear = c.get(Calendar.WEEK_OF_YEAR);
    dayOfYear = c.get(Calendar.DAY_OF_YEAR);
  }
}
