package tw.obmebex.myreminder.timeline;

import java.util.Date;

/**
 * Scroll state kept across opening the editor, used to restore position and highlight afterwards.
 */
class AnchorState {
    final TimelineFragment timeline;

    int lineTop;
    int lineBottom;

    int reminderId;
    Date anchorDate;
    int anchorTop;

    int[] range;

    AnchorState(TimelineFragment timeline) {
        this.timeline = timeline;

        // Default range covers the whole day: 0 to 1440 minutes.
        range = new int[]{0, 24 * 60};  // Start of day, end of day, in minutes
        lineTop = -1;
        lineBottom = -1;
        reminderId = -1;
        anchorDate = null;
        anchorTop = -1;
    }

    /**
     * Clears only per-edit state; lineTop, lineBottom and range are kept.
     */
    public void reset() {
        reminderId = -1;
        anchorTop = -1;
        anchorDate = null;
    }

    public void setRange(int[] range) {
        // A null range leaves the current range in place.
        this.range = range == null ? this.range : range;
    }
}
