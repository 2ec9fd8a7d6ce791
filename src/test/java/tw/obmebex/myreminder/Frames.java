package tw.obmebex.myreminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

/**
 * The host lays the window out but does not draw it, while the drawer's slide moves on only as it
 * is drawn. This runs a second of frames as the display would: each advances the clock and draws
 * the window.
 */
public final class Frames {
    private Frames() {
    }

    public static void run(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()),
                Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
