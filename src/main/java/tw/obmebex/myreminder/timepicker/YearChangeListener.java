package tw.obmebex.myreminder.timepicker;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * On year change, rebuilds the day wheel when the month length differs, then saves.
 */
class YearChangeListener
        implements OnWheelChangedListener
{
    final OnceTimeFragment owner;

    YearChangeListener(OnceTimeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, owner.monthWheel.getCurrentItem());
        // Year wheel index 0 is year 2000.
        cal.set(Calendar.YEAR, newValue + owner.baseYear);
        // Checks the month length, e.g. 28 or 29 for February depending on the year.
        int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Rebuild the day wheel when the number of days in the month changes.
        if (owner.dateWheel.getViewAdapter().getItemsCount() != maxDays) {
            int oldNum = owner.dateWheel.getCurrentItem();
            owner.dateWheel.setViewAdapter(new ScheduleDayAdapter(owner, cal));
            // Keeps the old day index, clamped to the new last day.
            owner.dateWheel.setCurrentItem(oldNum < maxDays ? oldNum : maxDays - 1);
        }

        owner.saveTime();
    }

}
