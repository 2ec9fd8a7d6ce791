/*
 * Works out which locale a TextToSpeech engine should speak and stores the app's TTS on/off flag.
 * resolveLocale first reads the engine's current locale through up to three API calls, trying the
 * newest one first and moving on when a call throws. It logs an error code through
 * AnalyticsTracker if any of those calls failed. Then it tries to switch the engine to the locale
 * from getSavedLocale. The saved locale is a '+'-joined preference string that parseLocale splits
 * into language, country and variant.
 */
package tw.obmebex.myreminder.locale;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import tw.obmebex.myreminder.analytics.AnalyticsTracker;

/**
 * Check TTS(Text-to-speech) settings.
 * This class is created to avoid little differences among Android versions.
 * 處理語音朗讀相關
 */

public class TtsLocale {
    private Context context;

    public TtsLocale(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 把存過的字串，變成Locale格式
     * @param str saved locale string, parts separated by '+'
     * @return a Locale object
     */
    private static Locale parseLocale(String str) {
        // The string is expected to split into at least three parts, in the order language,
        // country, variant. With fewer parts, indexing items[1] or items[2] throws
        // ArrayIndexOutOfBoundsException.
        String items[] = str.split("\\+");
        return new Locale(items[0], items[1], items[2]);
    }

    /**
     * Detect the current locale of a speech synthesizer, then try to switch it
     * to the saved locale.
     *
     * @param tts        TextToSpeech instance
     * @return the saved locale if the synthesizer accepts it, else the detected locale;
     *         null if tts is null
     */
    public Locale resolveLocale(TextToSpeech tts) {
        Locale locale = null;
        int error_code = 0;
        if (tts == null) { return null; }
        Locale default_locale = getSavedLocale();
        boolean error = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If getDefaultVoice() returns null, calling getLocale throws a
                // NullPointerException. It is caught here, sets the error flag, and lets the older
                // API calls below be tried.
                locale = tts.getDefaultVoice().getLocale();
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }
        }
        if (locale == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                locale = tts.getDefaultLanguage();
                // error_code is set only when an earlier call failed and this one succeeded. If
                // every call throws, error_code stays 0 when it is logged.
                if (error) { error_code = 7754; }
            }
            catch (Exception e) {
                e.printStackTrace();
                error = true;
            }
        }
        if (locale == null) {
            try {
                locale = tts.getLanguage();
                if (error) { error_code = 7753; }
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }
        }
        //記錄失敗
        if (error) {
            AnalyticsTracker.getInstance(context).getTtsTracker().
                    logTtsError(error_code);
        }

        // setLanguage changes the engine's language as a side effect. Any result other than
        // missing data or not supported means the saved locale is accepted, and it replaces the
        // detected one in the return value.
        int result = tts.setLanguage(default_locale);
        switch (result) {
            case TextToSpeech.LANG_MISSING_DATA:
            case TextToSpeech.LANG_NOT_SUPPORTED:
                // Saved locale unusable, keep the detected one
                break;
            default:
                locale = default_locale;
                break;
        }
        return locale;
    }

    /**
     * Save whether TTS is enabled.
     *
     * @param enabled if TTS is enabled
     */
    public void setTtsEnabled(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().
                putBoolean("e", enabled).commit();
    }

    /**
     * Check whether TTS is enabled in this app.
     *
     * @return true for enabled
     */
    public boolean isTtsEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean("e", false);
    }

    /**
     * Get saved locale, or the system default if none is saved.
     * @return locale
     */
    public Locale getSavedLocale() {
        String localeString = PreferenceManager.getDefaultSharedPreferences(context).
                getString("f", "");
        if ("".equals(localeString)) {
            // Without a saved string, the JVM default locale is returned, so a fresh install asks
            // the engine for the device locale.
            return Locale.getDefault();
        } else {
            return parseLocale(localeString);
        }
    }
}
