package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Any interval change rewrites and commits the whole rule.
 */
class DateRangeWeekChangeListener
        implements b
{
    final DateRangeTimeFragment owner;

    DateRangeWeekChangeListener(DateRangeTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.refreshSchedule();
    }
}
