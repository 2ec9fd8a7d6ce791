/*
 * Events the floating view reports: a selected time, a one-hour slide, or a dismissal.
 */
package tw.obmebex.myreminder.timeline;

public interface FloatingCallback {

    public void onTimeSelected(int hour, int min);

    public void onSlide(int direction);

    public void onDismiss();
}
