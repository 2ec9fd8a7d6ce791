/*
 * Links the floating time picker back to the touched list row. As the picker scrolls, the row
 * slides with it. When the picker hides or a negative time arrives, the row animates back and the
 * fragment's floatingPicker is cleared. Otherwise the picked hour and minute become a time on the
 * row's date, which is passed to headerAdapter.onDateSelected.
 */
package tw.obmebex.myreminder.timeline;

import android.support.v7.widget.RecyclerView;

import java.util.Calendar;

class FloatingPickerCallback implements PickerListener {

    final TimelineTouchHandler owner;
    final RecyclerView.ViewHolder holder;

    FloatingPickerCallback(TimelineTouchHandler owner, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onHide() {
        ((ItemHolder) holder).animateBack();

        // Clearing floatingPicker lets the next DOWN create a fresh picker.
        owner.timeline.floatingPicker = null;
    }

    @Override
    public void onScrollTo(int point, int duration) {
        ((ItemHolder) holder).slideBy(point, duration);
    }

    @Override
    public void onTimeSelected(int hour, int minute) {
        // A negative hour or minute is treated as a cancel, handled the same way as onHide.
        if (hour < 0 || minute < 0) {
            // Invalid time, cancel
            ((ItemHolder) holder).animateBack();

            owner.timeline.floatingPicker = null;
        } else {
            // Build the picked time on the item's date
            int position = holder.getAdapterPosition();
            // The row behind this holder must be a date header, or the cast fails; hour 9 and
            // minute 30 yield 09:30:00.000 on the header's day, whatever time item.date held.
            DateHeaderItem item = (DateHeaderItem) owner.timeline.adapter.getItem(position);
            Calendar pendingTime = Calendar.getInstance();
            pendingTime.setTime(item.date);
            pendingTime.set(Calendar.HOUR_OF_DAY, hour);
            pendingTime.set(Calendar.MINUTE, minute);
            pendingTime.set(Calendar.SECOND, 0);
            pendingTime.set(Calendar.MILLISECOND, 0);

            // Open the editor at the picked time
            owner.timeline.headerAdapter.onDateSelected(pendingTime.getTime());
        }
    }
}
