/*
 * Receives the ringtone picked in RingtonePickerDialog: its URI and its title.
 */
package tw.obmebex.myreminder.view;

import android.net.Uri;

public interface OnRingtonePickedListener {
    void onRingtoneSelected(Uri ringtone, String title);
}
