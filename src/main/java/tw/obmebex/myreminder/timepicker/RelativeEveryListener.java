/*
 * Forwards each change of the interval wheel to RelativeTimeFragment.applyChange, which rereads
 * all three wheels and commits the rule.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class RelativeEveryListener implements OnWheelChangedListener {

    final RelativeTimeFragment host;

    RelativeEveryListener(RelativeTimeFragment h) {
        host = h;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        host.applyChange();
    }
}
