// Stand-in for the support library's AppCompatActivity: a framework Activity whose fragment
// manager, action bar and toolbar hand on to the framework's own.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class q extends Activity {

    /** getSupportFragmentManager */
    public FragmentManager f() {
        return new FragmentManager(getFragmentManager());
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** getSupportActionBar */
    public a_2 g() {
        return new a_2(getActionBar());
    }
}
