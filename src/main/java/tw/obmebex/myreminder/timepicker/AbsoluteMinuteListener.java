package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Applies the change on the host whenever the minute wheel moves.
 */
class AbsoluteMinuteListener implements b {

    final AbsoluteTimeFragment host;

    AbsoluteMinuteListener(AbsoluteTimeFragment h) {
        host = h;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        host.applyChange();
    }
}
