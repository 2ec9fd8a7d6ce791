package tw.obmebex.myreminder.editor;

import tw.obmebex.myreminder.repeat.ReminderLabel;

/**
 * Passes the first picked label to the presenter; an empty or null pick is ignored.
 */
class LabelPickListener implements RepeatChangeListener {
    final LabelPickerClickListener parent;

    LabelPickListener(LabelPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onRepeatChanged(ReminderLabel... repeats) {
        if (repeats != null && repeats.length != 0) {
            // A null element is passed through, which clears the label.
            parent.owner.presenter.setLabel(repeats[0]);
        }
    }
}
