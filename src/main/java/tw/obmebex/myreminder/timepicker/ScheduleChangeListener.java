package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Saves the time on the host whenever any wheel it is attached to changes value.
 */
class ScheduleChangeListener implements b {

    final OnceTimeFragment host;

    ScheduleChangeListener(OnceTimeFragment h) {
        host = h;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        host.saveTime();
    }
}
