/*
 * Reads and writes reminder settings in default shared preferences: volume, hour range, 24-hour clock
 * and a deprecated global enable flag. The hour range is stored as two minutes-of-day values, and
 * the volume is limited to the range of the music stream. The constructor is package-private, so
 * instances come from AlarmScheduler.getSettings.
 */
package tw.obmebex.myreminder.scheduler;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

/**
 * 提醒設定: volume, hour range and 24-hour clock.
 */

public class ReminderSettings {
    private Context context;

    ReminderSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Get volume of reminders
     *
     * from 0 to max volume.
     *
     * @return saved volume, max music stream volume by default
     */
    public int getVolume(Context context) {
        // This uses the context passed in, not the stored field. Without a saved value, it returns
        // the music stream's current maximum volume.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return PreferenceManager.getDefaultSharedPreferences(context).
                getInt("h", audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Save the timeline's hour range to shared preference.
     *
     * @param fromMinute start minute of day
     * @param toMinute   end minute of day
     */
    public void saveHourRange(int fromMinute, int toMinute) {
        int temp;
        // The two values are swapped so the stored start is never after the end. For example,
        // (1320, 480) is saved as 480 and 1320.
        if (fromMinute > toMinute) {
            temp = toMinute;
            toMinute = fromMinute;
            fromMinute = temp;
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putInt("i", fromMinute).
                putInt("j", toMinute).commit();
    }

    /**
     * Save volume of reminders, limited to the max music stream volume.
     *
     * @param volume from 0 to max
     */
    public void setVolume(Context context, int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is clamped to the range 0 to maxVolume before saving. For example, with a
        // maximum of 15, an input of 20 saves 15 and an input of -3 saves 0.
        volume = Math.min(maxVolume, Math.max(0, volume));
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putInt("h", volume).commit();
    }

    /**
     * 設定24小時制開或關。
     *
     * @param use24Hour is the 24-hour clock enabled
     */
    public void set24HourEnabled(boolean use24Hour) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putBoolean("k", use24Hour).commit();
    }

    /**
     * Returns true unconditionally.
     */
    public boolean isSupported() {
        return true;
    }

    /**
     * Global preference for reminders.
     *
     * @return is reminder enabled
     */
    @Deprecated
    public boolean isRemindEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean("g", true);
    }

    /**
     * Get the previously saved hour range.
     *
     * @return int array[0] = from minute of day, array[1] = to minute of day
     */
    public int[] getHourRange() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The defaults 480 and 1320 are minutes of day, that is 08:00 and 22:00, and they are
        // returned until saveHourRange has been called.
        int from = preferences.getInt("i", 480);
        int to = preferences.getInt("j", 1320);
        return new int[]{from, to};
    }

    /**
     * 24小時制的preference
     *
     * @return is the 24-hour clock enabled
     */
    public boolean is24HourEnabled() {
        // The 24-hour clock is off until set24HourEnabled(true) has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean("k", false);
    }

}
