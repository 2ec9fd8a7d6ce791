/*
 * Appends month rows to the timeline adapter off the main thread, starting from the first Calendar
 * passed to execute. Back on the main thread it announces the inserted block and posts a
 * ScrollToEntryRunnable, which reads this task's date, eventId and offset.
 */
package tw.obmebex.myreminder.timeline;

import android.os.AsyncTask;

import java.util.Calendar;

class RangeLoadTask extends AsyncTask<Calendar, Void, int[]> {

    final TimelineFragment timeline;
    final int year;
    final int month;
    final int day;
    final int eventId;
    final int offset;

    RangeLoadTask(TimelineFragment timeline, int year, int month, int day, int eventId, int offset) {
        this.timeline = timeline;
        this.year = year;
        this.month = month;
        this.day = day;
        this.eventId = eventId;
        this.offset = offset;
    }

    @Override
    protected void onPostExecute(int[] range) {
        // The array is read as start position and item count; null means nothing was inserted, yet
        // the scroll still runs.
        if (range != null) {
            timeline.adapter.notifyItemRangeInserted(range[0], range[1]);
        }

        // Scroll to item, posted to the list
        timeline.list.post(new ScrollToEntryRunnable(this));
    }

    @Override
    protected int[] doInBackground(Calendar... days) {
        // Only the first Calendar is used.
        return timeline.adapter.appendMonths(days[0]);
    }
}
