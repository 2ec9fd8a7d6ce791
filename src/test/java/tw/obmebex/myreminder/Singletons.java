package tw.obmebex.myreminder;

import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

/**
 * The app keeps process-wide singletons that hold the application context and the database, while
 * Robolectric gives every test a new application and data folder: each test drops them first.
 */
public final class Singletons {
    private static final String[] CLASSES = {
            "tw.obmebex.myreminder.repeat.ReminderDatabaseManager",
            "tw.obmebex.myreminder.scheduler.AlarmScheduler",
            "tw.obmebex.myreminder.analytics.AnalyticsTracker",
            "tw.obmebex.myreminder.format.LocaleFormatter",
            "tw.obmebex.myreminder.ning.locale.QuantityLabels",
            "tw.obmebex.myreminder.ning.notification.NotificationHelper",
            "tw.obmebex.myreminder.ning.share.ShareHelper",
            "tw.obmebex.myreminder.ning.network.NetworkChecker",
            "tw.obmebex.myreminder.ning.login.LoginCounter",
    };

    private Singletons() {
    }

    public static void reset() {
        for (String name : CLASSES) {
            try {
                Field field = Class.forName(name).getDeclaredField("instance");
                field.setAccessible(true);
                Object instance = field.get(null);
                if (instance instanceof SQLiteOpenHelper) {
                    ((SQLiteOpenHelper) instance).close();
                }
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
