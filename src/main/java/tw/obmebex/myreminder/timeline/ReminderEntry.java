/*
 * Pairs one Reminder with one concrete occurrence time, so the same reminder can appear several
 * times in the timeline.
 */
package tw.obmebex.myreminder.timeline;

import java.util.Date;

import tw.obmebex.myreminder.repeat.Reminder;

/**
 * 表現在 timeline 的單一 {@link Reminder}，伴隨著一個時間
 */
public class ReminderEntry {
  final TimelineAdapter owner;

  public Reminder reminder;
  public Date time;

  public ReminderEntry(TimelineAdapter owner, Reminder reminder, Date time) {
    this.owner = owner;
    this.reminder = reminder;
    this.time = time;
  }
}
