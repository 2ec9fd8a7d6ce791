// Stand-in for the support library's DialogFragment under its shrunk name: a framework
// android.app.DialogFragment with the letter members the project calls or overrides. The
// real-named DialogFragment extends it, so a dialog of either name is an l.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class l extends android.app.DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    /** onCreateDialog */
    public Dialog c(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** dismiss */
    public void a() {
        dismiss();
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }

    /** getActivity */
    public Activity i() {
        return getActivity();
    }

    /** getResources */
    public Resources j() {
        return getResources();
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** getString with format arguments */
    public String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }
}
