/*
 * Tells a view that the edited reminder's label changed; the label may be null.
 */
package tw.obmebex.myreminder.editor;

import tw.obmebex.myreminder.repeat.ReminderLabel;

public interface LabelChangeCallback {
    public void onLabelChanged(ReminderLabel label);
}
