package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Same scroll-and-shake logic as ScrollToEntryRunnable but holds its own target values instead of
 * a load task, for use without reloading the range.
 */
class ScrollToEntryInlineRunnable implements Runnable {

    final TimelineFragment timeline;
    final int year;
    final int month;
    final int day;
    final int eventId;
    final int offset;

    ScrollToEntryInlineRunnable(TimelineFragment timeline, int year, int month, int day, int eventId, int offset) {
        this.timeline = timeline;
        this.year = year;
        this.month = month;
        this.day = day;
        this.eventId = eventId;
        this.offset = offset;
    }

    @Override
    public void run() {
        // Find position of selected date if available
        int datePosition = 0;
        int entryPosition = -1;
        // Scans every item for the first header whose year, month and day all match; no match
        // falls back to position 0.
        for (; ; datePosition++) {
            if (datePosition >= timeline.adapter.getItemCount()) {
                // Date not found, fall back to the first position
                datePosition = 0;
                break;
            }
            Object item = timeline.adapter.getItem(datePosition);
            if (item instanceof DateHeaderItem) {
                DateHeaderItem header = (DateHeaderItem) item;
                if (header.year == year && header.month == month && header.day == day) {
                    // Find corresponding item and apply animation
                    if (eventId <= 0) {
                        break;
                    }
                    // Only the entries directly following the date header are searched
                    for (entryPosition = datePosition + 1; ; entryPosition++) {
                        if (entryPosition < timeline.adapter.getItemCount()) {
                            Object obj = timeline.adapter.getItem(entryPosition);
                            if (obj instanceof ReminderEntry) {
                                if (((ReminderEntry) obj).reminder.getRowId() == eventId) {
                                    break;
                                }
                                continue;
                            }
                        }
                        // Reached at the end of the list or at the first non-entry item: the
                        // reminder was not found.
                        entryPosition = -1;
                        break;
                    }
                    break;
                }
            }
        }
        if (entryPosition < 0) {
            // Reminder not found, simply scroll to date position and show the list
            ((LinearLayoutManager) timeline.list.getLayoutManager()).scrollToPositionWithOffset(datePosition, offset);
            if (timeline.list.getVisibility() != View.VISIBLE) {
                timeline.list.setVisibility(View.VISIBLE);
            }
        } else {
            // Reminder found, scroll to item position and show the list, then apply animation
            ((LinearLayoutManager) timeline.list.getLayoutManager()).scrollToPositionWithOffset(entryPosition, offset);
            if (timeline.list.getVisibility() != View.VISIBLE) {
                timeline.list.setVisibility(View.VISIBLE);
            }
            // Deferred so the shake runs after the scroll has laid out the target child.
            timeline.list.post(new ShakeEntryInlineRunnable(this, entryPosition));
        }
    }
}
