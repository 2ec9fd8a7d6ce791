/*
 * Calls DetailTimeFragment.saveTime on every change of the wheel it is attached to, ignoring which
 * wheel moved and both positions.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class MinuteWheelListener
        implements OnWheelChangedListener
{
    final DetailTimeFragment owner;

    MinuteWheelListener(DetailTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.saveTime();
    }
}
