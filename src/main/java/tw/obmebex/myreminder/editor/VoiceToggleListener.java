/*
 * Toggles the ring mode on each click: voice ("-2") switches to notification, and any other mode
 * asks for voice. Voice may not stick, because setVoiceMode can fall back to notification mode.
 */
package tw.obmebex.myreminder.editor;

import android.view.View;

class VoiceToggleListener implements View.OnClickListener {
    final EditorFragment owner;

    VoiceToggleListener(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //"-2" 為語音模式，"-1" 為通知模式
        switch (owner.presenter.state.reminder.getRingMode()) {
            case "-2":
                owner.presenter.setVoiceMode("-1");
                break;

            default:
                owner.presenter.setVoiceMode("-2");
                break;
        }
    }
}
