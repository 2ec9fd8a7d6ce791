/*
 * Passes the first picked label to the editor's presenter and ignores an empty or null array. A
 * single null element still reaches setLabel and clears the label.
 */
package tw.obmebex.myreminder.editor;

import tw.obmebex.myreminder.repeat.ReminderLabel;

class LabelPickListener implements LabelSelectListener {
    final LabelPickerClickListener parent;

    LabelPickListener(LabelPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onLabelSelected(ReminderLabel... labels) {
        if (labels != null && labels.length != 0) {
            parent.owner.presenter.setLabel(labels[0]);
        }
    }
}
