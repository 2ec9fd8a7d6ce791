package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

/**
 * Any date change saves the time through the owner.
 */
class DateWheelRefreshListener
        implements b
{
    final OnceTimeFragment owner;

    DateWheelRefreshListener(OnceTimeFragment owner)  {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.saveTime();
    }
}
