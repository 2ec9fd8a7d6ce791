package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Any minute change rewrites and commits the whole rule through the owner.
 */
class DateRangeMinuteChangeListener
        implements b
{
    final DateRangeTimeFragment owner;

    DateRangeMinuteChangeListener(DateRangeTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.refreshSchedule();
    }
}
