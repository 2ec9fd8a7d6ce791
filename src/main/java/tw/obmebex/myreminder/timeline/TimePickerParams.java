/*
 * Holds picker settings, putting the left/right and min/max pairs in order and clamping hours to
 * 0–24.
 */
package tw.obmebex.myreminder.timeline;

public class TimePickerParams {

    public int anchorY;
    public int layoutRight;
    public int layoutLeft;
    public float timeTextSize;
    public float minuteTextSize;
    public boolean use24Hour;
    public int minHour = 0;
    public int maxHour = 24;
    public boolean showHint;

    public TimePickerParams(int anchorY, int layoutLeft, int layoutRight,
                            float timeTextSize, float minuteTextSize, boolean use24Hour, int minHour,
                            int maxHour, boolean showHint) {
        this.anchorY = anchorY;
        // Values given in reverse are swapped: left 500 and right 100 yield left 100 and right 500.
        this.layoutLeft = (layoutLeft < layoutRight) ? layoutLeft : layoutRight;
        this.layoutRight = (layoutRight <= layoutLeft) ? layoutLeft : layoutRight;
        this.timeTextSize = timeTextSize;
        this.minuteTextSize = minuteTextSize;
        this.use24Hour = use24Hour;
        this.minHour = (minHour <= maxHour) ? minHour : maxHour;
        this.maxHour = (maxHour >= minHour) ? maxHour : minHour;
        // Out-of-range hours fall back to the defaults 0 and 24. Example: min 30 and max 5 become
        // min 5 and max 24.
        if (this.minHour < 0 || this.minHour > 24) {
            this.minHour = 0;
        }
        if (this.maxHour < 0 || this.maxHour > 24) {
            this.maxHour = 24;
        }
        this.showHint = showHint;
    }
}
