/*
 * On any button click, whatever index i is, hands the dialog's rangeValues array itself to its
 * callback; with no callback set, the click is ignored.
 */
package tw.obmebex.myreminder.timeline;

import android.content.DialogInterface;

class RangeDialogClickListener implements DialogInterface.OnClickListener {

    final TimeRangeDialog dialog;

    RangeDialogClickListener(TimeRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialog.callback != null) {
            dialog.callback.onRangeChanged(dialog.rangeValues);
        }
    }
}
