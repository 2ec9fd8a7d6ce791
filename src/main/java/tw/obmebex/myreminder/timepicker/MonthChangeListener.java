package tw.obmebex.myreminder.timepicker;

import java.util.Calendar;

import a.a.a.b;
import a.a.a.j;

/**
 * On year change, rebuilds the day wheel when the month length differs, then saves.
 */
class MonthChangeListener
        implements b
{
    final OnceTimeFragment owner;

    MonthChangeListener(OnceTimeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(j wheel, int oldValue, int newValue) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, owner.monthWheel.getCurrentItem());
        // Year is set from the new index directly, with no 2000 offset as in the month listener.
        cal.set(Calendar.YEAR, newValue);
        // Checks the month length, e.g. 28 or 29 for February depending on the year.
        int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Rebuild the day wheel when the number of days in the month changes.
        if (owner.dateWheel.getViewAdapter().a() != maxDays) {
            int oldNum = owner.dateWheel.getCurrentItem();
            owner.dateWheel.setViewAdapter(new ScheduleDayAdapter(owner, cal));
            // Keeps the old day index, clamped to the new day count.
            owner.dateWheel.setCurrentItem(oldNum <= maxDays ? oldNum : maxDays);
        }

        owner.saveTime();
    }

}
