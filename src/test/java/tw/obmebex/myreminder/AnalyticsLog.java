package tw.obmebex.myreminder;

import org.robolectric.shadows.ShadowLog;

/** Reads back the hits that the analytics stand-in writes to the log. */
public final class AnalyticsLog {
    private AnalyticsLog() {
    }

    public static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
