/*
 * Done-button handler for the editor: the presenter's commit decides whether anything happens.
 * Only on success is RESULT_OK returned with the reminder's row id under "xd", which
 * CountdownFragment reads to scroll to that row; the activity then finishes and the build is
 * logged. When commit returns false, the editor stays open.
 */
package tw.obmebex.myreminder.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import tw.obmebex.myreminder.analytics.AnalyticsTracker;

class DoneClickListener implements View.OnClickListener {

    final EditorFragment fragment;

    DoneClickListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        if (fragment.presenter.commit()) {
            Intent intent = new Intent();
            intent.putExtra("xd", fragment.presenter.state.reminder.getRowId());
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();

            AnalyticsTracker.getInstance(fragment.getActivity()).getReminderTracker().logReminderBuild(fragment.presenter.state.reminder);
        }
    }

}
