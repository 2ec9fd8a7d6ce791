/*
 * Forwards each change of the hour wheel to the owning fragment's applyChange, which rereads all
 * three wheels and updates the rule.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class AbsoluteHourListener implements OnWheelChangedListener {

    final AbsoluteTimeFragment host;

    AbsoluteHourListener(AbsoluteTimeFragment h) {
        host = h;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        host.applyChange();
    }
}
