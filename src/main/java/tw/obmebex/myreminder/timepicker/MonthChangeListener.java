package tw.obmebex.myreminder.timepicker;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

/**
 * On month change, rebuilds the day wheel when the month length differs, then saves.
 */
class MonthChangeListener
        implements OnWheelChangedListener
{
    final OnceTimeFragment owner;

    MonthChangeListener(OnceTimeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Year wheel index 0 is year 2000.
        cal.set(Calendar.YEAR, owner.yearWheel.getCurrentItem() + owner.baseYear);
        cal.set(Calendar.MONTH, newValue);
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
