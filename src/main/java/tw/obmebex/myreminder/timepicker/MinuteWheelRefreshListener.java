/*
 * Wheel listener for OnceTimeFragment that ignores the wheel and both positions. The owner
 * reference is the only state it holds, and each change calls it once.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Any minute change saves the time through the owner.
 */
class MinuteWheelRefreshListener
        implements OnWheelChangedListener
{
    final OnceTimeFragment owner;

    MinuteWheelRefreshListener(OnceTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.saveTime();
    }
}
