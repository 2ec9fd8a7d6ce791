/*
 * Turns a drag across the timeline into an hour. The first event opens the panel and records the
 * raw x; each later move maps the distance past the label's width onto hour slots. Release either
 * switches the panel to the dial or closes it.
 */
package tw.obmebex.myreminder.timeline;

import android.view.MotionEvent;
import android.view.View;

class FloatingTouchHandler implements View.OnTouchListener {

    final FloatingTimePicker controller;

    FloatingTouchHandler(FloatingTimePicker controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // With no drag in progress, this shows a new panel and records where the finger is; this
        // event produces no time.
        if (controller.dragState == null || controller.dragState.touchDownX < 0) {
            controller.show();
            // Remember touch down x
            controller.dragState.touchDownX = motionEvent.getRawX();
            return true;
        }

        final float globalX = motionEvent.getRawX();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (controller.dragState.touchDownX < 0
                        || globalX < controller.config.layoutLeft) {
                    controller.popup.updateOffsets(-1, -1);
                    break;
                }
                // Figure out time based on x point
                int width = controller.popup.panel.getTimeTextView().getMeasuredWidth();
                // Compensate for centering
                int diff = (int) (globalX - controller.dragState.touchDownX) - width;
                if (diff < 0) {
                    controller.popup.updateOffsets(-1, -1);
                    break;
                }

                // Slot width is worked out once per drag from the room to the right of the touch.
                // Example: layoutRight 1000, touchDownX 100 and width 100 leave 800px, and hours 0–24
                // make 25 slots of 32px.
                if (controller.dragState.slotWidth <= 0) {
                    int btnLength = controller.config.layoutRight
                            - (int) controller.dragState.touchDownX - width;
                    if (btnLength <= controller.config.maxHour - controller.config.minHour) {
                        controller.popup.updateOffsets(-1, -1);
                        break;
                    }
                    int range = controller.config.maxHour - controller.config.minHour;
                    controller.dragState.slotWidth = btnLength / (range + 1);
                }

                // Continuing the example, diff 200 / 32 gives slot 6, so hour 6 after clamping to
                // minHour..maxHour and to at most 23.
                int slot = diff / controller.dragState.slotWidth + controller.config.minHour;

                int totalMin = Math.max(Math.min(slot * 60, controller.config.maxHour * 60),
                                controller.config.minHour * 60);

                int hour, min;
                hour = totalMin / 60;
                min = totalMin % 60;
                if (hour > 23) {
                    hour = 23;
                }

                controller.popup.updateOffsets(hour, diff);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // If a time is showing on release, the panel stays open and switches to the dial
                // with the end hint; otherwise it closes and the listener gets onHide.
                if(controller.popup.isTimeVisible()){
                    controller.popup.state.showHint = true;
                    controller.popup.panel.invalidate();
                    controller.popup.setTitle(controller.hintTextEnd);
                }
                else{
                    controller.hide();
                    if (controller.listener != null) {
                        controller.listener.onHide();
                    }
                }
                break;
        }
        return true;
    }
}
