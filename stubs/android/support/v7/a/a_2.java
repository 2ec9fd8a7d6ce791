// Stand-in for the support library's ActionBar: hands on to the framework's android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** setTitle */
    public void a(int resId) {
        bar.setTitle(resId);
    }

    /** setDisplayShowHomeEnabled */
    public void a(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** setDisplayHomeAsUpEnabled */
    public void b(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    /** setDisplayShowTitleEnabled */
    public void c(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** setDisplayShowCustomEnabled */
    public void d(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }
}
