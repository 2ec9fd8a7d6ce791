/*
 * Holds a list of DateHeaderItem together with its year and month, tied to the TimelineAdapter
 * that created it; the list starts empty.
 */
package tw.obmebex.myreminder.timeline;

import java.util.ArrayList;
import java.util.List;

public class TimelineSection {
  final TimelineAdapter owner;

  List<DateHeaderItem> items;
  public int year;
  public int month;

  public TimelineSection(TimelineAdapter owner, int year, int month) {
    this.owner = owner;
    items = new ArrayList<DateHeaderItem>();
    this.year = year;
    this.month = month;
  }
}
