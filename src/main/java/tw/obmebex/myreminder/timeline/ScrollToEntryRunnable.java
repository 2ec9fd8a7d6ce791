package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Scrolls to the date header matching year, month and day, then to the reminder with eventId if it
 * sits right after that header.
 */
class ScrollToEntryRunnable implements Runnable {

    final RangeLoadTask task;

    ScrollToEntryRunnable(RangeLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Find position of selected date if available
        int datePosition = 0;
        int entryPosition = -1;
        // Linear scan of all items; stops at the first header whose year, month and day all match.
        for (; ; datePosition++) {
            if (datePosition >= task.timeline.adapter.getItemCount()) {
                // Date not found, fall back to the first position
                datePosition = 0;
                break;
            }
            Object item = task.timeline.adapter.getItem(datePosition);
            if (item instanceof DateHeaderItem) {
                DateHeaderItem header = (DateHeaderItem) item;
                if (header.year == task.year && header.month == task.month && header.day == task.day) {
                    // Find corresponding item and apply animation
                    if (task.eventId <= 0) {
                        break;
                    }
                    // Only the entries directly following the date header are searched
                    for (entryPosition = datePosition + 1; ; entryPosition++) {
                        if (entryPosition < task.timeline.adapter.getItemCount()) {
                            Object obj = task.timeline.adapter.getItem(entryPosition);
                            if (obj instanceof ReminderEntry) {
                                if (((ReminderEntry) obj).reminder.getRowId() == task.eventId) {
                                    break;
                                }
                                continue;
                            }
                        }
                        // Reached at the end of the list or at a non-entry item; -1 means the
                        // reminder was not found.
                        entryPosition = -1;
                        break;
                    }
                    break;
                }
            }
        }
        // When the date is missing too, datePosition is 0, so the list scrolls to the top.
        if (entryPosition < 0) {
            // Reminder not found, simply scroll to date position and show the list
            ((LinearLayoutManager) task.timeline.list.getLayoutManager()).scrollToPositionWithOffset(datePosition, task.offset);
            // The list may be hidden until the first positioning, so it is shown only after the
            // scroll.
            if (task.timeline.list.getVisibility() != View.VISIBLE) {
                task.timeline.list.setVisibility(View.VISIBLE);
            }
        } else {
            // Reminder found, scroll to item position and show the list, then apply animation
            ((LinearLayoutManager) task.timeline.list.getLayoutManager()).scrollToPositionWithOffset(entryPosition, task.offset);
            if (task.timeline.list.getVisibility() != View.VISIBLE) {
                task.timeline.list.setVisibility(View.VISIBLE);
            }
            // Posted so the shake runs after layout, when the scrolled-to view exists as a child.
            task.timeline.list.post(new ShakeEntryRunnable(this, entryPosition));
        }
    }
}
