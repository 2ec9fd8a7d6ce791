/*
 * Turns a date chosen in the picker into a timeline scroll to that day, with no reminder selected,
 * placed half the list height down.
 */
package tw.obmebex.myreminder.timeline;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
  final TimelineFragment fragment;

  DateSetListener(TimelineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    fragment.scrollToDate(year, month, dayOfMonth, -1, fragment.list.getMeasuredHeight()/2);
  }
}
