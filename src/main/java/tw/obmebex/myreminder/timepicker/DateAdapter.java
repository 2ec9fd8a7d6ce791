package tw.obmebex.myreminder.timepicker;

import a.a.a.a.b;
import tw.obmebex.myreminder.R;

/**
 * Single-entry date wheel showing one fixed date label.
 */
class DateAdapter extends b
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
    public int a() {
        return 1;
    }

    @Override
    protected CharSequence a(int idx) {

        // The index is 1-based, so 1 shows the first label; 0 would be out of range.
        return labels[selectedIndex - 1];
    }
}
