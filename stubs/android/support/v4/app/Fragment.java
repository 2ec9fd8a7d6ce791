// Stand-in for the support library's Fragment: a framework android.app.Fragment whose callbacks
// hand on to the letter names the project overrides, and whose letter calls hand on to the
// framework's members.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    /** onActivityResult */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onCreateOptionsMenu */
    public void a(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** onOptionsItemSelected */
    public boolean a(MenuItem item) {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        d();
    }

    /** onStart */
    public void d() {
    }

    @Override
    public void onStop() {
        super.onStop();
        e();
    }

    /** onStop */
    public void e() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f();
    }

    /** onDestroyView */
    public void f() {
    }

    @Override
    public void onResume() {
        super.onResume();
        r();
    }

    /** onResume */
    public void r() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        t();
    }

    /** onDestroy */
    public void t() {
    }

    /** setArguments */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public Bundle h() {
        return getArguments();
    }

    /** getActivity */
    public Activity i() {
        return getActivity();
    }

    /** getResources */
    public Resources j() {
        return getResources();
    }

    /** getFragmentManager */
    public FragmentManager k() {
        return new FragmentManager(getFragmentManager());
    }

    /** getChildFragmentManager */
    public FragmentManager l() {
        return new FragmentManager(getChildFragmentManager());
    }

    /** setHasOptionsMenu */
    public void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** getString with format arguments */
    public String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** startActivity */
    public void a(Intent intent) {
        startActivity(intent);
    }

    /** startActivityForResult */
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
