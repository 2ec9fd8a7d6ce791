/*
 * Shows a cancelable list dialog whose title and items travel in the fragment arguments, and
 * passes the tapped position and its text to an OnItemSelectedListener through ItemClickListener.
 */
package tw.obmebex.myreminder.ning.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ChoiceDialogFragment extends DialogFragment {

    OnItemSelectedListener listener;
    String[] items;

    public static DialogFragment newInstance(String title, OnItemSelectedListener listener, String... items) {
        Bundle args = new Bundle();
        args.putString("et", title);
        args.putStringArray("si", items);
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        fragment.setArguments(args);
        // The listener is kept only in this field, not in the arguments bundle; ItemClickListener
        // skips the callback while it is null.
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Bundle args = getArguments();
        // The arguments are set only by newInstance; without them there is no title or item list,
        // so building stops here.
        if (args == null) throw (new IllegalArgumentException());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = args.containsKey("et")? args.getString("et"): null;
        builder.setTitle(title);

        // Kept in the field so ItemClickListener can map the clicked position back to its text.
        items = (args.containsKey("si"))? args.getStringArray("si"): null;
        builder.setItems(items, new ItemClickListener(this));
        builder.setCancelable(true);

        Dialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

}
