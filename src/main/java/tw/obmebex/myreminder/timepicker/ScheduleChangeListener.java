/*
 * Calls saveTime on the owning OnceTimeFragment whenever its wheel changes position, ignoring the
 * old and new values.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ScheduleChangeListener implements OnWheelChangedListener {

    final OnceTimeFragment host;

    ScheduleChangeListener(OnceTimeFragment h) {
        host = h;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        host.saveTime();
    }
}
