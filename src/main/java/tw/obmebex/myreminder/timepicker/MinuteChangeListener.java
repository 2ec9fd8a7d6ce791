package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Any minute change rewrites the whole rule from the wheels.
 */
class MinuteChangeListener
        implements b
{
    final EveryWeekTimeFragment owner;

    MinuteChangeListener(EveryWeekTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.refreshSchedule();
    }
}
