/*
 * Started service that opens RemindActivity for the row id in "l60". RemindEvent and
 * RemindEventExtend use it to reach the alarm screen from a receiver. It cannot be bound, stops
 * itself after each start, and is not restarted if it is killed.
 */
package tw.obmebex.myreminder.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class RemindLauncher extends Service {
    public static Intent createIntent(Context context, int reminderId) {
        Intent intent = new Intent(context, RemindLauncher.class);
        intent.putExtra("l60", reminderId);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        int rowId = intent.getIntExtra("l60", 0);
        // A missing id reads as 0 and starts nothing.
        if (rowId != 0) {
            startActivity(RemindActivity.createIntent(this, rowId));
        }
        stopSelf(startId);

        return Service.START_NOT_STICKY;
    }
}
