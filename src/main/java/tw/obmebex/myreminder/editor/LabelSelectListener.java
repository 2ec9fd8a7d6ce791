package tw.obmebex.myreminder.editor;

import tw.obmebex.myreminder.repeat.ReminderLabel;

/**
 * Notified with the labels chosen; may be called with none.
 */
public interface LabelSelectListener {
    void onLabelSelected(ReminderLabel... labels);
}
