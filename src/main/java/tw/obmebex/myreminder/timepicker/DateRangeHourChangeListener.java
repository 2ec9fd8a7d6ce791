package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Any hour change rewrites and commits the whole rule.
 */
class DateRangeHourChangeListener
        implements b
{
    final DateRangeTimeFragment owner;

    DateRangeHourChangeListener(DateRangeTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.refreshSchedule();
    }
}
