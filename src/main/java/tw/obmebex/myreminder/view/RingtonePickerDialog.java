/*
 * Lists the device's ringtones, of every type as RingtoneStore reads them, and hands the tapped
 * one's URI and title to the listener. The listener is kept only in a field, as in
 * ChoiceDialogFragment.
 */
package tw.obmebex.myreminder.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;

import tw.obmebex.myreminder.R;

public class RingtonePickerDialog extends DialogFragment implements DialogInterface.OnClickListener {
    OnRingtonePickedListener listener;
    private RingtoneManager manager;
    private Cursor cursor;

    public static RingtonePickerDialog newInstance(OnRingtonePickedListener listener) {
        RingtonePickerDialog dialog = new RingtonePickerDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        manager = new RingtoneManager(getActivity());
        manager.setType(RingtoneManager.TYPE_ALL);
        cursor = manager.getCursor();

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.fgm_option_ringtone)
                .setCursor(cursor, this, MediaStore.MediaColumns.TITLE)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cursor.moveToPosition(which);
        String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
        if (listener != null) {
            listener.onRingtoneSelected(manager.getRingtoneUri(which), title);
        }
    }
}
