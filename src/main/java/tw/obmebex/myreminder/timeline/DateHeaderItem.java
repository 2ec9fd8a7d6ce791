/*
 * One day in the timeline: its midnight Date, the year, the zero-based Calendar month and the day
 * number, plus the ReminderEntry list that TimelineAdapter.buildItems keeps sorted by time.
 */
package tw.obmebex.myreminder.timeline;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateHeaderItem {

    public int year;
    public int month;
    public int day;
    public Date date;
    List<ReminderEntry> reminders;
    final TimelineAdapter adapter;

    public DateHeaderItem(TimelineAdapter adapter, Date date, int year, int month, int day) {

        this.adapter = adapter;
        this.reminders = new ArrayList<>();
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
