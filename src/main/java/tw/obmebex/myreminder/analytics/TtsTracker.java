/*
 * Reports a text-to-speech error as an event with the action "MODEL:SDK_INT", the numeric error
 * code as the label, and no value.
 */
package tw.obmebex.myreminder.analytics;

import android.content.Context;
import android.os.Build;

import tw.obmebex.myreminder.R;

public class TtsTracker {
    private Context context;

    TtsTracker(Context context) {
        this.context = context;
    }

    public void logTtsError(int errorCode) {
        String deviceInfo = Build.MODEL + ":" + Build.VERSION.SDK_INT;
        AnalyticsTracker.getInstance(context).sendEvent(
                context.getString(R.string.ga_category_error_on_tts_provider), deviceInfo, errorCode + "", -1);
    }
}
