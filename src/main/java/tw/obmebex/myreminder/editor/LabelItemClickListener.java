/*
 * Handles a tap in the label grid. It reads the tapped cell's label through the adapter, which
 * gives null for the last, no-label cell. It passes that label to the dialog's select listener if
 * one is set, then closes the dialog.
 */
package tw.obmebex.myreminder.editor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import tw.obmebex.myreminder.repeat.ReminderLabel;

class LabelItemClickListener implements AdapterView.OnItemClickListener {
    final LabelPickerDialog dialog;
    final BaseAdapter adapter;

    LabelItemClickListener(LabelPickerDialog dialog, BaseAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReminderLabel item = (ReminderLabel) adapter.getItem(position);
        if (dialog.selectListener != null) {
            dialog.selectListener.onLabelSelected(item);
        }
        // Dismissal happens even without a listener, so any tap closes the picker.
        dialog.dismiss();
    }
}
