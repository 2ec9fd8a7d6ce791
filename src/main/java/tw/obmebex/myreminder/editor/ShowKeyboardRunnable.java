/*
 * Asks the input method to show the keyboard for the title field, then posts one retry 500 ms
 * later. The retry reaches the fragment through this runnable's owner field.
 */
package tw.obmebex.myreminder.editor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final EditorFragment owner;

    ShowKeyboardRunnable(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(owner.titleEdit, InputMethodManager.SHOW_IMPLICIT);

        //延遲後再要求顯示一次鍵盤
        owner.titleEdit.postDelayed(new ShowKeyboardDelayedRunnable(this), 500);
    }
}
