/*
 * Opens a choice dialog with four schedule kinds, in the order once, day, week and month, and no
 * title; the choice is handled by ScheduleTypeSelector, which receives this listener. Code that
 * maps a chosen entry back to a schedule type depends on this order. The dialog is shown on the
 * editor fragment's own fragment manager.
 */
package tw.obmebex.myreminder.editor;

import android.view.View;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.dialog.ChoiceDialogFragment;

class RepeatPickerClickListener implements View.OnClickListener {

    final EditorFragment fragment;

    RepeatPickerClickListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChoiceDialogFragment
                .newInstance(null, new ScheduleTypeSelector(this),
                        new String[]{
                                fragment.getString(R.string.fgm_abs_time_format_title_once),
                                fragment.getString(R.string.fgm_abs_time_format_title_day),
                                fragment.getString(R.string.fgm_abs_time_format_title_week),
                                fragment.getString(R.string.fgm_abs_time_format_title_month)
                        })
                .show(fragment.getFragmentManager(), null);
    }

}
