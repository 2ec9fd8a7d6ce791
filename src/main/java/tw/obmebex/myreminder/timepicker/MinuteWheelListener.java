package tw.obmebex.myreminder.timepicker;

import a.a.a.b;
import a.a.a.j;

class MinuteWheelListener
        implements b
{
    final DetailTimeFragment owner;

    MinuteWheelListener(DetailTimeFragment owner)  {
        this.owner = owner;
    }

    /**
     * Any minute change saves at once through the owner; the old and new indexes are ignored.
     */
    @Override
    public void a(j wheel, int oldValue, int newValue) {
        owner.saveTime();
    }
}
