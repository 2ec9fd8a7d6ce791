/*
 * Invalidates MySettingLaterView when run, so dispatchDraw draws the next ring frame.
 */
package tw.obmebex.myreminder.app;

class SettingLaterInvalidator implements Runnable {
    final MySettingLaterView view;

    SettingLaterInvalidator(MySettingLaterView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
