/*
 * Holds a list of DateHeaderItem together with a start and end index, tied to the TimelineAdapter
 * that created it; the list starts empty.
 */
package tw.obmebex.myreminder.timeline;

import java.util.ArrayList;
import java.util.List;

public class TimelineSection {
  final TimelineAdapter owner;

  List<DateHeaderItem> items;
  public int startIndex;
  public int endIndex;

  public TimelineSection(TimelineAdapter owner, int startIndex, int endIndex) {
    this.owner = owner;
    items = new ArrayList<DateHeaderItem>();
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }
}
