/*
 * Makes the second, delayed request to show the soft keyboard for the editor's title field.
 * ShowKeyboardRunnable posts it 500 ms after its own request, and SHOW_IMPLICIT marks it as
 * implicit rather than forced.
 */
package tw.obmebex.myreminder.editor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardDelayedRunnable implements Runnable {
    final ShowKeyboardRunnable parent;

    ShowKeyboardDelayedRunnable(ShowKeyboardRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) parent.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(parent.owner.titleEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
