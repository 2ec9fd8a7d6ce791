/*
 * Single process-wide analytics entry point that holds the application context and builds the
 * underlying tracker only on the first send. It hands out per-topic helpers for TTS, screens,
 * alarms and reminder builds, each created once. The helpers call back into getInstance and the
 * package-private sendEvent, sendScreen and sendException, so every hit goes through one tracker
 * and one enabled flag. logLogin and logError are the two reporting methods that live here
 * directly.
 */
package tw.obmebex.myreminder.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.network.NetworkChecker;

public class AnalyticsTracker {
    /**
     * Never reset, so whichever caller first asks decides which application's context is kept.
     */
    private static AnalyticsTracker instance;
    private Tracker tracker;
    private Context context;
    private TtsTracker ttsTracker;
    private ScreenTracker screenTracker;
    private AlarmTracker alarmTracker;
    private ReminderBuildTracker reminderTracker;
    /**
     * Checked before every dispatch. When false, events, screens and exceptions are still built
     * but not sent.
     */
    private boolean enabled = true;

    private AnalyticsTracker(Context c) {
        // Keeping the application context means the singleton does not hold on to a passed
        // Activity.
        context = c.getApplicationContext();
    }

    public static AnalyticsTracker getInstance(Context c) {
        if (instance == null) {
            instance = new AnalyticsTracker(c);
        }
        return instance;
    }

    /**
     * Synchronized so that concurrent first sends create the tracker only once, and later calls
     * return the cached one. It is configured from the R.xml.analytics resource plus the default
     * locale's language and country.
     */
    private synchronized Tracker getTracker() {
        if (tracker != null) {
            return tracker;
        }

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        tracker = analytics.newTracker(R.xml.analytics);

        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(false);
        tracker.setSessionTimeout(300L);
        tracker.setLanguage(Locale.getDefault().getLanguage());
        tracker.setLocation(Locale.getDefault().getCountry());

        return tracker;
    }

    public TtsTracker getTtsTracker() {
        if (ttsTracker == null) {
            ttsTracker = new TtsTracker(context);
        }

        return ttsTracker;
    }

    /**
     * Logs the started activity together with the current network state.
     *
     * @param activity
     */
    public void logLogin(Activity activity) {
        // The two checks are independent. Wi-Fi only chooses between the two connected labels, and
        // being offline always gives the disconnected label.
        boolean isOnline = NetworkChecker.getInstance(context).isNetworkConnected();
        boolean isWifi = NetworkChecker.getInstance(context).isWifiConnected();
        String label;
        if (isOnline) {
            label = context.getString(isWifi ? R.string.ga_label_connected_wifi : R.string.ga_label_connected);
        } else {
            label = context.getString(R.string.ga_label_disconnect);
        }

        // The category embeds the package name, the activity class name is the action, and -1
        // means no value is attached.
        String category = context.getString(R.string.ga_category_login_pkg, context.getPackageName());
        sendEvent(category, activity.getClass().getName(), label, -1);
    }

    public void logError(String error) {
        // Error codes are wrapped in the ga_any_error format and go out through sendException, not
        // as an event.
        sendException(context.getString(R.string.ga_any_error, error));
    }

    void sendEvent(String category, String action, String label, long value) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

        if (category != null) {
            eventBuilder.setCategory(category);
        }

        if (action != null) {
            eventBuilder.setAction(action);
        }

        if (label != null) {
            eventBuilder.setLabel(label);
        }
        // A negative value means no value is sent
        if (value >= 0) {
            eventBuilder.setValue(value);
        }

        // The builder runs even when disabled. Only this branch calls getTracker, so a disabled
        // send does not create the tracker.
        if (enabled) {
            getTracker().send(eventBuilder.build());
        }
    }

    public ScreenTracker getScreenTracker() {
        if (screenTracker == null) {
            screenTracker = new ScreenTracker(context);
        }

        return screenTracker;
    }

    void sendScreen(String screenName) {
        Tracker tracker = getTracker();
        // Unlike sendEvent, this calls getTracker and passes it the screen name before the enabled
        // check, so the tracker is created even when nothing is sent.
        tracker.setScreenName(screenName);

        if (enabled) {
            tracker.send((new HitBuilders.ScreenViewBuilder()).build());
        }
    }

    public AlarmTracker getAlarmTracker() {
        if (alarmTracker == null) {
            alarmTracker = new AlarmTracker(context);
        }

        return alarmTracker;
    }

    void sendException(String description) {
        HitBuilders.ExceptionBuilder exceptionBuilder = new HitBuilders.ExceptionBuilder()
                .setDescription(description);

        if (enabled) {
            getTracker().send(exceptionBuilder.build());
        }
    }

    public ReminderBuildTracker getReminderTracker() {
        if (reminderTracker == null) {
            reminderTracker = new ReminderBuildTracker(context);
        }

        return reminderTracker;
    }
}
