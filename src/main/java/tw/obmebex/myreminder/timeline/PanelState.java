/*
 * The shared state of one floating time panel. PanelPositioner and the touch handlers write it,
 * FloatingTimeView and FloatingIntroAnimator draw from it. -1 marks an hour, margin or line end
 * that is not set yet: the label stays hidden and the lines run to the view's edges.
 */
package tw.obmebex.myreminder.timeline;

class PanelState {

    /** The hour the label shows. */
    int hour = -1;
    /** The label's left margin in pixels. */
    int leftMargin = -1;
    /** Window y where the top guide line starts (the app bar's bottom). */
    int lineTop = -1;
    /** Window y where the bottom guide line starts (the ad panel's edge). */
    int lineBottom = -1;
    /** Window y below which the hint text starts (the status bar's bottom). */
    int hintTop = -1;
    String hintText;
    /** True once the drag is released on an hour: the panel shows the dial. */
    boolean showHint;
    boolean use24Hour;
    float timeTextSize;
    /** Text size of the dial's minute markers. */
    float markerTextSize;
    /** Window y of the touched row's centre, where the label is centred. */
    int centerY;

    PanelState(float timeTextSize, float markerTextSize, int hintTop) {
        this.timeTextSize = timeTextSize;
        this.markerTextSize = markerTextSize;
        this.hintTop = hintTop;
    }
}
