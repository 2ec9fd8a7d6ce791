/*
 * Records where the timeline list is scrolled and then opens the editor. Both handlers scan the
 * visible rows for date headers and store a header's date and top offset in the fragment's scroll
 * state. When no header is visible, they fall back to the selected time at offset 0. They then
 * launch the editor with request code 1, either for a new reminder at a date or for an existing
 * reminder's row id.
 */
package tw.obmebex.myreminder.timeline;

import android.view.View;

import java.util.Date;

import tw.obmebex.myreminder.app.EditorActivity;
import tw.obmebex.myreminder.repeat.Reminder;

class DateSelectionHandler {

    final TimelineFragment timeline;

    DateSelectionHandler(TimelineFragment timeline) {
        this.timeline = timeline;
    }

    /**
     * Unlike onReminderSelected, this resets the scroll state before recording the anchor.
     */
    public void onDateSelected(Date date) {
        // Clear states for created event
        timeline.scrollState.reset();

        // Find anchor date and top position
        View anchor = timeline.list.getChildAt(0);
        // Children are taken to map to consecutive adapter positions from the first child's
        // position, so child i is item anchorPosition + i.
        int anchorPosition = timeline.list.getChildAdapterPosition(anchor);
        for (int i = 0; i < timeline.list.getChildCount(); i++) {
            Object item = timeline.adapter.getItem(anchorPosition + i);
            // Each header found overwrites the previous one, so the last header in child order
            // wins; headers at children 0 and 3 leave child 3's date and top.
            if (item instanceof DateHeaderItem) {
                DateHeaderItem header = (DateHeaderItem) item;
                timeline.scrollState.anchorDate = header.date;
                timeline.scrollState.anchorTop = timeline.list.getChildAt(i).getTop();
            }
        }
        // With no header among the visible rows, the selected date itself becomes the anchor at
        // offset 0.
        if (timeline.scrollState.anchorDate == null) {
            timeline.scrollState.anchorDate = date;
            timeline.scrollState.anchorTop = 0;
        }

        // Open the editor for a new reminder at the given time
        timeline.startActivityForResult(EditorActivity.createIntentForDate(timeline.getActivity(), date), 1);
    }

    public void onReminderSelected(Reminder reminder, Date time) {
        // A null reminder does nothing: no anchor is recorded and no editor opens.
        if (reminder != null) {
            // Find anchor date and top position
            View anchor = timeline.list.getChildAt(0);
            int anchorPosition = timeline.list.getChildAdapterPosition(anchor);
            for (int i = 0; i < timeline.list.getChildCount(); i++) {
                Object item = timeline.adapter.getItem(anchorPosition + i);
                if (item instanceof DateHeaderItem) {
                    DateHeaderItem header = (DateHeaderItem) item;
                    timeline.scrollState.anchorDate = header.date;
                    timeline.scrollState.anchorTop = timeline.list.getChildAt(i).getTop();
                }
            }
            if (timeline.scrollState.anchorDate == null) {
                timeline.scrollState.anchorDate = time;
                timeline.scrollState.anchorTop = 0;
            }

            // Handle reminder selected
            timeline.scrollState.reminderId = reminder.getRowId();
            timeline.startActivityForResult(EditorActivity.createIntentForId(timeline.getActivity(), reminder.getRowId()), 1);
        }
    }
}
