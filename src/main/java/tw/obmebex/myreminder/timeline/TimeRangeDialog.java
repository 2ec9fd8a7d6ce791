/*
 * Shows a dialog with a two-thumb seek bar for choosing a start and end hour, plus a text line
 * that spells the chosen range out. newInstance puts the initial values and the callback straight
 * into fields. The dialog builder reads rangeValues when it creates the view. The listeners it
 * attaches receive this dialog, so they can reach both the values and the callback.
 */
package tw.obmebex.myreminder.timeline;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.TimeFormatter;

public class TimeRangeDialog extends android.support.v4.app.DialogFragment {
  static public android.support.v4.app.DialogFragment newInstance(
      int[] rangeHours, RangeCallback callback
  ) {
    TimeRangeDialog d = new TimeRangeDialog();
    d.rangeValues = rangeHours;
    d.callback = callback;
    return d;
  }

  /**
   * Used only when the dialog is created without newInstance; newInstance replaces the whole array
   * with the caller's values.
   */
  int[] rangeValues = new int[] { 8, 22 };

  RangeCallback callback;

  /**
   * Each end is formatted as a whole hour with minute 0 before both are inserted into the range
   * string resource.
   */
  String formatRange(int left, int right) {
    return getString(R.string.dialog_timeline_range_express, new Object[]{
        TimeFormatter.formatTime(left, 0),
        TimeFormatter.formatTime(right, 0)
    });
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    View v = LayoutInflater.from(getActivity()).inflate(
        R.layout.dialog_timeline_range_edit, null
    );

    RangeSeekBar<Integer> bar = (RangeSeekBar<Integer>) v.findViewById(
        R.id.seek_range
    );
    bar.setLabels(getString(R.string.dialog_timeline_range_edit_left),
        getString(R.string.dialog_timeline_range_edit_right));
    bar.setTextAboveThumbsColor(Color.TRANSPARENT);
    bar.setRangeValues(0, 24);
    // Index 0 is the start and index 1 the end; the shown caller passes hours, for example {8,
    // 22}.
    bar.setSelectedMinValue(rangeValues[0]);
    bar.setSelectedMaxValue(rangeValues[1]);

    TextView express = (TextView) v.findViewById(R.id.express);
    express.setText(formatRange(rangeValues[0], rangeValues[1]));

    bar.setNotifyWhileDragging(true);
    // RangeLabelListener receives the express label, and with notify-while-dragging on it is
    // called during a drag, not only on release.
    bar.setOnRangeSeekBarChangeListener(new RangeLabelListener(this, express));

    builder.setView(v);
    builder.setTitle(R.string.dialog_timeline_range_edit_title);

    // Only the positive button goes through RangeDialogClickListener; a back press or an outside
    // touch closes the dialog without it.
    builder.setPositiveButton(R.string.kit_ok, new RangeDialogClickListener(this));

    builder.setCancelable(true);

    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }
}
