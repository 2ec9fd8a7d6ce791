package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * Any date change saves the time through the owner.
 */
class DateWheelRefreshListener
        implements OnWheelChangedListener
{
    final OnceTimeFragment owner;

    DateWheelRefreshListener(OnceTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.saveTime();
    }
}
