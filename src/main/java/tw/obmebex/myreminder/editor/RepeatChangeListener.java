package tw.obmebex.myreminder.editor;

import tw.obmebex.myreminder.repeat.ReminderLabel;

/**
 * Notified with the repeat labels chosen; may be called with none.
 */
public interface RepeatChangeListener {
    void onRepeatChanged(ReminderLabel... labels);
}
