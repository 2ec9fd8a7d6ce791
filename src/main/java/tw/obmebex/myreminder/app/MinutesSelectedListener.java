/*
 * Receives the delay, in minutes, picked on MySettingLaterView when the drag ends.
 */
package tw.obmebex.myreminder.app;

public interface MinutesSelectedListener {
    void onMinutesSelected(int minutes);
}
