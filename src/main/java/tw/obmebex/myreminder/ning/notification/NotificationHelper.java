/*
 * Builds and posts status-bar notifications through a singleton holding the application context
 * and the NotificationManager, and offers a static toast shown with a custom layout.
 * postNotification goes through createNotificationBuilderWithOptions, which extends
 * createNotificationBuilder, then adds the tap intent and picks the id.
 */
package tw.obmebex.myreminder.ning.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import tw.obmebex.myreminder.R;

@SuppressLint("NewApi")
public class NotificationHelper {

    private static NotificationHelper instance;
    private NotificationManager notificationManager;
    private Context context;

    private NotificationHelper(Context context) {
        notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
    }

    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is passed in, so neither the held context nor the manager
            // ties the singleton to one activity.
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Static and given its own context; b true selects the long duration, false the short one.
     */
    public static void showToast(Context context, String text, boolean b){
        LayoutInflater li = LayoutInflater.from(context);
        View layout = li.inflate(R.layout.toast, null);
        TextView tv = (TextView)layout.findViewById(R.id.toast);
        tv.setText(text);
        // The empty text is replaced by the inflated layout, whose TextView already carries the
        // message.
        Toast t = Toast.makeText(context, "", b? Toast.LENGTH_LONG: Toast.LENGTH_SHORT);
        t.setView(layout);
        t.show();
    }

    public Notification.Builder createNotificationBuilder(
            int iconId, String contentTitle, String contentInfo){
        return (new Notification.Builder(context))
                .setSmallIcon(iconId)
                .setContentTitle(contentTitle)
                .setContentInfo(contentInfo)
                .setWhen(System.currentTimeMillis());
    }

    public Notification.Builder createNotificationBuilderWithOptions(
            int iconId, String contentTitle, String contentInfo, boolean ongoing, Uri soundUri){
        Notification.Builder nb = createNotificationBuilder(iconId, contentTitle, contentInfo);
        // Only true is applied, so false leaves the builder's default.
        if(ongoing) {
            nb.setOngoing(ongoing);
        }
        if(soundUri != null) {
            nb.setSound(soundUri);
        }
        return nb;
    }

    public void postNotification(final int id,
                                 int iconId, String contentTitle, String contentInfo,
                                 boolean ongoing, PendingIntent contentIntent, Uri soundUri){
        Notification n = createNotificationBuilderWithOptions(
                iconId, contentTitle, contentInfo, ongoing, soundUri).build();
        // Assigned to the built Notification's field rather than through the builder; a null
        // argument leaves the field as built.
        if (contentIntent != null) n.contentIntent = contentIntent;

        // an id of 0 means: derive one from the current time
        final int notiId = (id != 0)? id: (int)System.currentTimeMillis();
        // The cast keeps the low 32 bits of the millisecond clock, so a derived id may be
        // negative; posting again with the same non-zero id replaces that notification.
        notificationManager.notify(notiId, n);
    }
}
