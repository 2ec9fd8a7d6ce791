/*
 * Keeps a per-key counter in private shared preferences, raising it by one on each incrementCount
 * call and reporting the new value to a listener.
 */
package tw.obmebex.myreminder.ning.login;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginCounter {

    private static LoginCounter instance;
    private Context context;

    private LoginCounter(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences getPreferences(){
        return context.getSharedPreferences(
                "login_manager", Context.MODE_PRIVATE);
    }

    public static LoginCounter getInstance(Context context) {
        if (instance == null) {
            instance = new LoginCounter(context);
        }
        return instance;
    }

    public void incrementCount(String key, LoginCountListener listener){
        SharedPreferences pref = getPreferences();

        int c = pref.getInt(key, 0);
        c++;
        // commit writes synchronously before the listener runs, so the first call for a key stores
        // and reports 1; listener must be non-null.
        pref.edit().putInt(key, c).commit();
        listener.onCount(c);
    }
}
