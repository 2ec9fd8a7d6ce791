package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Any weekday change rewrites and commits the whole rule through the owner.
 */
class DateRangeDayOfWeekChangeListener
        implements b
{
    final DateRangeTimeFragment owner;

    DateRangeDayOfWeekChangeListener(DateRangeTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.refreshSchedule();
    }
}
