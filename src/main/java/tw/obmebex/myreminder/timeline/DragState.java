/*
 * Per-drag state, where -1 and 0 mark values not yet captured or computed.
 */
package tw.obmebex.myreminder.timeline;

class DragState {

    final FloatingTimePicker owner;
    float touchDownX;
    int slotWidth;

    DragState(FloatingTimePicker owner) {
        this.owner = owner;
        touchDownX = -1;
        slotWidth = 0;
    }
}
