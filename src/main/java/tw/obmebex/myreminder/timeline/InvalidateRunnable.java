/*
 * Invalidates the animator's view when run, so dispatchDraw draws the next intro frame.
 */
package tw.obmebex.myreminder.timeline;

class InvalidateRunnable implements Runnable {

    final FloatingIntroAnimator animator;

    InvalidateRunnable(FloatingIntroAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        animator.view.invalidate();
    }
}
