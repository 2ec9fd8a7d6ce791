/*
 * State of one drag on MySettingLaterView: the selected delay in minutes (noSelection while
 * nothing is picked), how far the delay text is moved down, and the ring angle in degrees drawn
 * so far.
 */
package tw.obmebex.myreminder.app;

class DragState {
    final MySettingLaterView view;

    final int noSelection = 0;
    int selectedMinutes = noSelection;
    float translationY;
    int drawnAngle;

    DragState(MySettingLaterView view) {
        this.view = view;
    }
}
