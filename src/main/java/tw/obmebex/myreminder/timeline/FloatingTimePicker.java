/*
 * Controller that owns the floating overlay. show builds a FloatingTimeView, wraps it in a
 * PanelPositioner and adds it to the activity's decor view; hide removes it. Touches arrive
 * through dispatchTouch and go to FloatingTouchHandler, which shares this object's popup,
 * dragState, config and scrollTask. ControllerCallback turns the view's events into PickerListener
 * calls.
 */
package tw.obmebex.myreminder.timeline;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import tw.obmebex.myreminder.R;

public class FloatingTimePicker {
    private String hint_center;
    private final int unsetDefault = -1;
    Activity activity;
    TimePickerParams config;
    String hintTextEnd;
    PanelPositioner popup;
    PickerListener listener;
    DragState dragState;
    int lineTop = unsetDefault;
    int lineBottom = unsetDefault;
    SmoothScrollRunnable scrollTask;
    private int touchSlop;
    private View.OnTouchListener touchListener = new FloatingTouchHandler(this);

    public FloatingTimePicker(Activity activity, TimePickerParams params,
                              PickerListener listener) {
        this.activity = activity;
        this.config = params;
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // Hint strings are loaded only when showHint is set; otherwise they stay null.
        if(params.showHint){
            this.hint_center = activity.getString(R.string.timeline_floating_top_hint_sliding);
            this.hintTextEnd = activity.getString(R.string.timeline_floating_top_hint_sliding_end);
        }
    }

    /**
     * Replaces any panel already showing and always starts a fresh DragState, so touchDownX is
     * reset to -1 for the new drag.
     */
    final void show() {
        if (popup != null) {
            hide();
        }

        FloatingTimeView view = createFloatingView();

        view.setCallback(new ControllerCallback(this));

        popup = new PanelPositioner(this, view);
        popup.setTitle(hint_center);

        dragState = new DragState(this);

        ((ViewGroup) activity.getWindow().getDecorView())
                        .addView(popup.panel);
    }

    final void hide() {
        if (popup == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView())
                        .removeView(popup.panel);
        // Nulling dragState makes the next dispatched touch call show again.
        popup = null;
        dragState = null;
    }

    private FloatingTimeView createFloatingView() {
        return new FloatingTimeView(activity);
    }

    public void dismiss() {
        hide();
    }

    /**
     * Also copied into the live panel's lineTop, the y where the top guide line begins.
     */
    public void setLineTop(int y) {
        lineTop = y;
        if (popup != null) {
            popup.state.lineTop = y;
        }
    }

    /**
     * The handler ignores its view argument, so null is passed.
     */
    public void dispatchTouch(MotionEvent event){
        touchListener.onTouch(null, event);
    }

    /**
     * Also copied into the live panel's lineBottom, the y where the bottom guide line begins.
     */
    public void setLineBottom(int y) {
        this.lineBottom = y;
        if (popup != null) {
            popup.state.lineBottom = y;
        }
    }
}
