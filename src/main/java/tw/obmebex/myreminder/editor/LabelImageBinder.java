/*
 * Shows the editor's current label on an icon view. A null label shows the no-label image;
 * otherwise the label builds its own drawable with the fragment's activity. The presenter calls
 * this before storing the label in its model.
 */
package tw.obmebex.myreminder.editor;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.repeat.ReminderLabel;

class LabelImageBinder implements LabelChangeCallback {
    final EditorFragment owner;
    final ImageView iconView;

    LabelImageBinder(EditorFragment owner, ImageView iconView) {
        this.owner = owner;
        this.iconView = iconView;
    }

    @Override
    public void onLabelChanged(ReminderLabel label) {
        if (label == null) {
            iconView.setImageResource(R.drawable.abs_reminder_label_null);
        } else {
            Drawable drawable = label.createDrawable(owner.getActivity());
            iconView.setImageDrawable(drawable);
        }
    }
}
