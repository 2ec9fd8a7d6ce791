/*
 * Maps each app screen to its screen-name string resource and passes it to
 * AnalyticsTracker.sendScreen, so screen hits share the singleton's tracker and enabled flag. Each
 * method is a single call and keeps no state beyond the context.
 */
package tw.obmebex.myreminder.analytics;

import android.content.Context;

import tw.obmebex.myreminder.R;

public class ScreenTracker {
    private Context context;

    ScreenTracker(Context context) {
        this.context = context;
    }
    public void logTimelineScreen() {
        AnalyticsTracker.getInstance(context).sendScreen(context.getString(R.string.ga_screen_timeline));
    }

    public void logCountdownScreen() {
        AnalyticsTracker.getInstance(context).sendScreen(context.getString(R.string.ga_screen_countdown));
    }

    public void logEditorScreen() {
        AnalyticsTracker.getInstance(context).sendScreen(context.getString(R.string.ga_screen_editor));
    }

    public void logOptionScreen() {
        AnalyticsTracker.getInstance(context).sendScreen(context.getString(R.string.ga_screen_option));
    }

    /**
     * Called from RemindActivity.onStart, so it fires on every return to the alarm screen, not
     * only when it is created.
     */
    public void logReminderScreen() {
        AnalyticsTracker.getInstance(context).sendScreen(context.getString(R.string.ga_screen_reminder));
    }
}
