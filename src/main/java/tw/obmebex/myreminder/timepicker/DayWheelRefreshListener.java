package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Any day change saves the time through the owner.
 */
class DayWheelRefreshListener
        implements b
{
    final OnceTimeFragment owner;

    DayWheelRefreshListener(OnceTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.saveTime();
    }
}
