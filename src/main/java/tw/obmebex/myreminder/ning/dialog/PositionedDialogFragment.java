/*
 * Creates a title-less dialog with a transparent background, placed by window gravity and an x/y
 * offset. setPosition stores the placement and onCreateDialog reads it through getGravity and
 * getOffset, so setPosition has effect only when called before the dialog is created. Subclasses
 * can override either getter.
 */
package tw.obmebex.myreminder.ning.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class PositionedDialogFragment extends DialogFragment {

    private int gravity;
    private Point offset;

    protected int getGravity(){
        // Gravity 0 counts as unset and falls back to top-left; a null offset likewise becomes (0,
        // 0).
        return (gravity != 0)? gravity: Gravity.LEFT | Gravity.TOP;
    }

    protected Point getOffset(){
        return (offset != null)? offset: (new Point());
    }

    public void setPosition(int gravity, Point offset){
        this.gravity = gravity;
        this.offset = offset;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = new Dialog(getActivity());
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = dlg.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = getGravity();
        Point point = getOffset();
        wlp.x = point.x;
        wlp.y = point.y;
        // Clears background dimming and the hardware-acceleration flag while keeping the window's
        // other flags.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        window.setAttributes(wlp);

        return dlg;
    }
}
