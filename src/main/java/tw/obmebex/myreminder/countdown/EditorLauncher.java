/*
 * Carries out the actions a user takes on a reminder row: it opens the editor for an existing
 * reminder and deletes reminders from the repository. Both ignore a null reminder.
 */
package tw.obmebex.myreminder.countdown;

import android.content.Intent;
import android.view.View;

import tw.obmebex.myreminder.app.EditorActivity;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.repeat.Reminder;

class EditorLauncher {

    final CountdownFragment fragment;

    EditorLauncher(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    public void openEditor(Reminder reminder) {
        if (reminder != null) {
            // Records the first visible child's adapter position and its pixel top, which
            // refreshList restores in its first case if the editor returns without a saved result.
            View firstChild = fragment.list.getChildAt(0);
            fragment.scrollState.firstVisiblePosition = fragment.list.getChildAdapterPosition(firstChild);
            fragment.scrollState.topOffset = firstChild.getTop();

            Intent intent = EditorActivity.createIntentForId(fragment.getActivity(), reminder.getRowId());
            // Request code 1 is the one CountdownFragment.onActivityResult checks.
            fragment.startActivityForResult(intent, 1);
        }
    }

    public void deleteReminder(Reminder reminder) {
        if (reminder != null) {
            AlarmScheduler scheduler = AlarmScheduler.getInstance(fragment.getActivity());
            scheduler.getReminderRepository().deleteReminder(reminder);
        }
    }

}
