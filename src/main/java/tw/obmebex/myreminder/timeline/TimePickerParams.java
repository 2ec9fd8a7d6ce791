/*
 * Holds picker settings, putting the start/end and min/max pairs in order and clamping hours to
 * 0–24.
 */
package tw.obmebex.myreminder.timeline;

public class TimePickerParams {

    public int mode;
    public int endValue;
    public int startValue;
    public float leftInset;
    public float rightInset;
    public boolean vibrate;
    public int minHour = 0;
    public int maxHour = 24;
    public boolean showHint;

    public TimePickerParams(int mode, int startValue, int endValue,
                            float leftInset, float rightInset, boolean vibrate, int minHour,
                            int maxHour, boolean showHint) {
        this.mode = mode;
        // Values given in reverse are swapped: start 500 and end 100 yield start 100 and end 500.
        this.startValue = (startValue < endValue) ? startValue : endValue;
        this.endValue = (endValue <= startValue) ? startValue : endValue;
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.vibrate = vibrate;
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
