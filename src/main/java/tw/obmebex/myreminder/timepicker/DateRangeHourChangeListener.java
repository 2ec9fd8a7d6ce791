/*
 * Listens to the hour wheel of DateRangeTimeFragment and calls refreshSchedule on each change,
 * ignoring both positions, so the fragment rereads all four wheels.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class DateRangeHourChangeListener
        implements OnWheelChangedListener
{
    final DateRangeTimeFragment owner;

    DateRangeHourChangeListener(DateRangeTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        owner.refreshSchedule();
    }
}
