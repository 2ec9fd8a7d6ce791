/*
 * Receives the TextToSpeech engine's init status: success switches the presenter to voice mode
 * "-2", while any failure drops the engine and falls back to "-1".
 */
package tw.obmebex.myreminder.editor;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {

    final EditorFragment fragment;

    TtsInitListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            fragment.presenter.setTextToSpeech(null);
            fragment.presenter.setVoiceMode("-1");
        } else {
            fragment.presenter.setVoiceMode("-2");
        }
    }

}
