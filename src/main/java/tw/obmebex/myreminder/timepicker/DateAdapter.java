/*
 * Wheel adapter for OnceTimeFragment that always has exactly one item. That item's text comes from
 * a string array resource, picked by the one-based index passed to the constructor.
 */
package tw.obmebex.myreminder.timepicker;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import tw.obmebex.myreminder.R;

class DateAdapter extends AbstractWheelTextAdapter
{
    final OnceTimeFragment owner;
    final int selectedIndex;

    private String[] labels;

    DateAdapter(OnceTimeFragment owner, int index) {
        this.owner = owner;
        this.selectedIndex = index;
        this.labels = owner.getResources().getStringArray(R.array.unit_time_duration_dates);
    }

    @Override
    public int getItemsCount() {
        return 1;
    }

    @Override
    protected CharSequence getItemText(int idx) {

        // idx is ignored because there is only one item; selectedIndex 1 picks labels[0], and 0 or
        // a value past the array length throws.
        return labels[selectedIndex - 1];
    }
}
