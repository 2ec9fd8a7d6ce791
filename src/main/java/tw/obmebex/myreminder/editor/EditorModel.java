package tw.obmebex.myreminder.editor;

import tw.obmebex.myreminder.repeat.Reminder;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.repeat.RepeatRule;

class EditorModel {
    public Reminder reminder;
    public RepeatRule repeatRule;

    public EditorModel() {
    }

    /**
     * Clears all label ids, then stores at most one label id, so a reminder keeps a single label;
     * null leaves none.
     */
    public void applyLabel(ReminderLabel label) {
        reminder.getLabelIds().clear();
        if (label != null) {
            reminder.setLabelId(label.getLabelId());
        }
    }
}
