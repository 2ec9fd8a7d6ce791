/*
 * Bridges the view's events to the picker. Selections and dismissals go to PickerListener, and
 * slides move the label one hour in a ten-step animation.
 */
package tw.obmebex.myreminder.timeline;

class ControllerCallback implements FloatingCallback {

    final FloatingTimePicker controller;

    ControllerCallback(FloatingTimePicker controller) {
        this.controller = controller;
    }

    @Override
    public void onTimeSelected(int hour, int min) {
        if (controller.listener != null) {
            controller.listener.onTimeSelected(hour, min);
        }
    }

    @Override
    public void onSlide(int direction) {
        // Slides are ignored while a smooth scroll is running; SmoothScrollRunnable clears
        // scrollTask when it finishes.
        if (controller.scrollTask != null) {
            return;
        }

        int result = Math.min(
                Math.max(controller.popup.state.hour + direction,
                                controller.config.minHour), Math.min(controller.config.maxHour, 23));
        if (result == controller.popup.state.hour) {
            return;
        }

        int slot = result - controller.config.minHour;

        int targetMargin = controller.dragState.slotWidth * slot;
        int diff = targetMargin - controller.popup.state.leftMargin;
        // Builds ten equal steps toward the target, with the last one forced to the target to
        // absorb integer-division loss. Example: margin 100 to 132 gives 103, 106 … 127, then 132.
        int[] margins = new int[10];
        for (int i = 0; i < margins.length; i++) {
            margins[i] = controller.popup.state.leftMargin + (diff / 10) * (i + 1);
        }
        margins[9] = targetMargin;
        controller.popup.updateOffsets(result, -1);
        controller.popup.panel.post(controller.scrollTask = new SmoothScrollRunnable(
                        controller, margins));

        if (controller.listener != null) {
            // 300 ms matches ten steps posted 30 ms apart.
            controller.listener.onScrollTo(diff, 300);
        }
    }

    @Override
    public void onDismiss() {
        controller.hide();

        if (controller.listener != null) {
            controller.listener.onHide();
        }
    }
}
