/*
 * Stores the user's chosen ringtone as a URI string in default shared preferences and resolves it
 * back to a Uri or a Ringtone. An empty or missing stored string means no choice was made, and the
 * readers then use RingtoneManager's default for TYPE_ALL. getRingtone also falls back to the
 * default when the stored URI cannot produce a Ringtone.
 */
package tw.obmebex.myreminder.locale;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

public class RingtoneStore {
    private Context context;
    private final int ringtoneType;

    public RingtoneStore(Context context) {
        this.context = context.getApplicationContext();
        ringtoneType = RingtoneManager.TYPE_ALL;
    }

    /**
     * Get the system default ringtone Uri.
     */
    public Uri getDefaultUri() {
        return RingtoneManager.getDefaultUri(ringtoneType);
    }

    /**
     * Set ringtone uri to use.
     *
     * @param uriString string of uri
     */
    public void setRingtoneUri(String uriString) {
        // commit() writes synchronously. Passing "" makes both readers treat the ringtone as
        // unset, so they return the system default.
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putString("b", uriString).commit();
    }

    /**
     * Get a default Ringtone object from system.
     * 獲取系統預設的Ringtone對象
     *
     * @return Ringtone object
     */
    public Ringtone getDefaultRingtone() {
        Uri uri = getDefaultUri();
        return RingtoneManager.getRingtone(context, uri);
    }

    /**
     * Get a Ringtone to play
     * 通过用户的preference鈴聲Uri,返回對應的Ringtone對象
     *
     * @return a Ringtone object
     */
    public Ringtone getRingtone() {
        String uriString = PreferenceManager.getDefaultSharedPreferences(context).
                getString("b", "");

        Ringtone ringtone;
        // The empty string doubles as the unset marker, so a missing key and a saved "" behave the
        // same.
        if ("".equals(uriString)) {
            ringtone = getDefaultRingtone();
        } else {
            Uri uri = Uri.parse(uriString);
            ringtone = RingtoneManager.getRingtone(context, uri);
            // RingtoneManager.getRingtone returns null when the URI cannot be resolved, so that
            // case also falls back to the default.
            if (ringtone == null) {
                ringtone = getDefaultRingtone();
            }
        }

        return ringtone;
    }

    /**
     * Get ringtone uri
     * 返回鈴聲Uri
     *
     * @return uri of ringtone to use
     */
    public Uri getRingtoneUri() {
        String uriString = PreferenceManager.getDefaultSharedPreferences(context).
                getString("b", "");

        // The stored string is parsed without any check, so a URI that resolves to no sound is
        // still returned as is.
        if ("".equals(uriString)) {
            return getDefaultUri();
        } else {
            return Uri.parse(uriString);
        }
    }
}
