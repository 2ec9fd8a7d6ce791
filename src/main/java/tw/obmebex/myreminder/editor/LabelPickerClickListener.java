/*
 * Opens the label picker when the anchor view is tapped. It loads all tags from the scheduler's
 * reminder repository and places the dialog at the bottom, using the anchor's window x and its
 * height. It routes the picked label back through LabelPickListener to this fragment's presenter.
 */
package tw.obmebex.myreminder.editor;

import android.graphics.Point;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;

import java.util.List;

import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

class LabelPickerClickListener implements View.OnClickListener {
    final EditorFragment owner;
    final View anchor;

    LabelPickerClickListener(EditorFragment owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        List<ReminderLabel> labels = AlarmScheduler.getInstance(owner.getActivity()).getReminderRepository().getAllTags();

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The point pairs the anchor's x position in the window with the anchor's height, not with
        // its window y.
        DialogFragment dialog = LabelPickerDialog.newInstance(Gravity.BOTTOM,
            new Point(location[0], anchor.getHeight()), labels, new LabelPickListener(this));
        dialog.show(owner.getFragmentManager(), null);
    }
}
