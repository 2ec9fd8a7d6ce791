package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Applies the change on the host whenever the hour wheel moves.
 */
class AbsoluteHourListener implements b {

    final AbsoluteTimeFragment host;

    AbsoluteHourListener(AbsoluteTimeFragment h) {
        host = h;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        host.applyChange();
    }
}
