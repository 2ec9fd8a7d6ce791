/*
 * Listens to the minute wheel of EveryWeekTimeFragment and calls refreshSchedule on each change;
 * it is attached only when a scheduler exists.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class MinuteChangeListener
        implements OnWheelChangedListener
{
    final EveryWeekTimeFragment owner;

    MinuteChangeListener(EveryWeekTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.refreshSchedule();
    }
}
