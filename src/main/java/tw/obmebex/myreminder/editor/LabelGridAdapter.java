/*
 * Feeds the label picker's grid from the dialog's label list, showing each label's icon plus one
 * extra cell at the end for no label. Positions past the list map to null, so the last cell shows
 * the no-label image and, when tapped, selects null. Every cell is an ImageView at least size
 * pixels square.
 */
package tw.obmebex.myreminder.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.ReminderLabel;

class LabelGridAdapter extends BaseAdapter {
    final LabelPickerDialog dialog;
    final int size;

    LabelGridAdapter(LabelPickerDialog dialog, int size) {
        this.dialog = dialog;
        this.size = size;
    }

    /**
     * The range check also produces the no-label cell: with 3 labels, positions 0 to 2 return
     * labels and position 3 returns null.
     */
    public ReminderLabel getLabel(int position) {
        return position >= 0 && position < dialog.labels.size() ? dialog.labels.get(position) : null;
    }

    @Override
    public int getCount() {
        //留有一顆Null
        return dialog.labels != null ? dialog.labels.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; only a newly made view gets the scale type and minimum
        // size, so these are set once per view.
        ImageView iconView = (ImageView) convertView;
        if (convertView == null) {
            iconView = new ImageView(dialog.getActivity());
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iconView.setMinimumWidth(size);
            iconView.setMinimumHeight(size);
        }

        ReminderLabel label = getLabel(position);
        if (label != null) {
            iconView.setImageDrawable(label.createDrawable(dialog.getActivity()));
        } else {
            iconView.setImageResource(R.drawable.abs_reminder_label_null);
        }

        return iconView;
    }
}
