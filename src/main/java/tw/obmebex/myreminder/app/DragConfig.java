/*
 * Constants of MySettingLaterView's drag and ring animation. One minute of delay is pixelsPerStep
 * pixels of drag. The drawn ring chases the selection by angleStep degrees a frame (6 degrees is
 * one minute on the 60-minute ring), and a frame is redrawn after frameDelay milliseconds.
 */
package tw.obmebex.myreminder.app;

class DragConfig {
    final MySettingLaterView view;

    int pixelsPerStep;
    int angleStep = 6;
    int frameDelay = 16;

    DragConfig(MySettingLaterView view) {
        this.view = view;
    }
}
