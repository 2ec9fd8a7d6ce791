/*
 * Relays a list-dialog tap: dismisses the dialog, then passes the position and the matching item
 * text from the owning ChoiceDialogFragment to its listener.
 */
package tw.obmebex.myreminder.ning.dialog;

import android.content.DialogInterface;

class ItemClickListener implements DialogInterface.OnClickListener {
    final ChoiceDialogFragment owner;

    ItemClickListener(ChoiceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (owner.listener != null) {
            owner.listener.onItemSelected(which, owner.items[which]);
        }
    }
}
