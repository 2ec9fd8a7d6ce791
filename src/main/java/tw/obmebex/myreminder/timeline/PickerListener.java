/*
 * Callbacks from the floating picker to its host.
 */
package tw.obmebex.myreminder.timeline;

public interface PickerListener {

    /**
     * Invoked upon successful time selection from popup
     */
    public void onTimeSelected(int hour, int min);

    /**
     * Sent when the panel closes.
     */
    public void onHide();

    public void onScrollTo(int point, int duration);
}
