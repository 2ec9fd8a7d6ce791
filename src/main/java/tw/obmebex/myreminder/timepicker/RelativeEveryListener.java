package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Applies the change on the host whenever the interval wheel moves.
 */
class RelativeEveryListener implements b {

    final RelativeTimeFragment host;

    RelativeEveryListener(RelativeTimeFragment h) {
        host = h;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        host.applyChange();
    }
}
