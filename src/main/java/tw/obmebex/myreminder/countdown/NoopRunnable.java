/*
 * A Runnable whose run body is empty; it holds the ScrollToPositionRunnable that posted it.
 */
package tw.obmebex.myreminder.countdown;

class NoopRunnable implements Runnable {

    final ScrollToPositionRunnable scrollTask;

    NoopRunnable(ScrollToPositionRunnable scrollTask) {
        this.scrollTask = scrollTask;
    }

    @Override
    public void run() {

    }

}
