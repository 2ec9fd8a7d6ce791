/*
 * The about dialog opened from the drawer: the app's name over the same about text as the options
 * screen's about panel. A platform DialogFragment, shown through the platform fragment manager.
 */
package tw.obmebex.myreminder.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import tw.obmebex.myreminder.R;

public class AboutDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.app_about)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
