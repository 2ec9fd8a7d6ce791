// Stand-in for the support library's MultiDexApplication: a plain framework Application, since
// nothing needs splitting here.
package android.support.a;

import android.app.Application;

public class e extends Application {
}
