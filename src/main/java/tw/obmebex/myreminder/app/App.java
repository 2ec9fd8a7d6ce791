/*
 * Application class whose onCreate adds nothing beyond its superclass.
 */
package tw.obmebex.myreminder.app;

public class App extends android.support.multidex.MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
