/*
 * Finishes the alarm screen's speech setup. On success the engine's language is set through
 * TtsLocale and the reminder's title is spoken; on failure the error is reported through the TTS
 * tracker and speech is shut down.
 */
package tw.obmebex.myreminder.app;

import android.speech.tts.TextToSpeech;

import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.locale.TtsLocale;

class TtsInitListener implements TextToSpeech.OnInitListener {
    final RemindActivity activity;

    TtsInitListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            new TtsLocale(activity).resolveLocale(activity.textToSpeech);
            // RemindActivity starts speech only for a reminder it found.
            activity.textToSpeech.speak(activity.getReminder().getTitle(), TextToSpeech.QUEUE_FLUSH, null);
        } else {
            AnalyticsTracker.getInstance(activity).getTtsTracker().logTtsError(status);
            activity.shutdownTts();
        }
    }
}
