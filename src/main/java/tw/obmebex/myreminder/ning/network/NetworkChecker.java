/*
 * Answers whether the device has a connected active network, and separately whether the Wi-Fi
 * network is connected, by querying the ConnectivityManager through a shared application context
 * on each call.
 */
package tw.obmebex.myreminder.ning.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    private static NetworkChecker instance;
    private Context context;
    private final long shortTimeout = 500;
    private final long longTimeout = 15000;

    private NetworkChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkChecker getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkChecker(context);
        }
        return instance;
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = 
            (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return (info == null)? false: info.isConnected();
    }

    public boolean isWifiConnected() {
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Checks Wi-Fi alone, so it can be false while isNetworkConnected is true over another
        // network type.
        return (info == null)? false: info.isConnected();
    }
}
