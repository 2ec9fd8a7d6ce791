package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Applies the change on the host whenever the interval wheel moves.
 */
class AbsoluteEveryListener implements b {

    final AbsoluteTimeFragment host;

    AbsoluteEveryListener(AbsoluteTimeFragment h) {
        host = h;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        host.applyChange();
    }
}
