/*
 * Moves the label's margin through the given steps, one every 30 ms.
 */
package tw.obmebex.myreminder.timeline;

class SmoothScrollRunnable implements Runnable {

    final FloatingTimePicker owner;
    private int[] steps;
    private int index;

    SmoothScrollRunnable(FloatingTimePicker owner, int... steps) {
        this.owner = owner;
        this.steps = steps;
    }

    @Override
    public void run() {
        // Stops when the panel has been hidden mid-scroll.
        if (owner.popup == null)
            return;
        if (index < steps.length) {
            owner.popup.updateOffsets(-1, steps[index]);
            ++index;
            owner.popup.panel.postDelayed(this, 30);
        } else {
            // After the last step, clears scrollTask so the next slide is accepted.
            owner.popup.panel.removeCallbacks(this);
            owner.scrollTask = null;
        }
    }
}
