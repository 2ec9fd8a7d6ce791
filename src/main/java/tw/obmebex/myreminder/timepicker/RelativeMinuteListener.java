package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Applies the change on the host whenever the minute wheel moves.
 */
class RelativeMinuteListener implements b {

    final RelativeTimeFragment host;

    RelativeMinuteListener(RelativeTimeFragment h) {
        host = h;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        host.applyChange();
    }
}
