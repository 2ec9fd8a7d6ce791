/*
 * Shows the reminder's ring mode in one TextView that swaps its text and left icon, with a
 * separate panel view shown in turn. Both mode methods show the label and remove the panel.
 * showPanel hides the label but keeps its space, and shows the panel.
 */
package tw.obmebex.myreminder.editor;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import tw.obmebex.myreminder.R;

class NotificationModeView implements ModeView {
    final EditorFragment owner;
    final TextView label;
    final View panel;

    NotificationModeView(EditorFragment owner, TextView label, View panel) {
        this.owner = owner;
        this.label = label;
        this.panel = panel;
    }

    @Override
    public void showNotificationMode() {
        label.setText(owner.getString(R.string.fgm_editor_action_notifiaciton));
        label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fgm_editor_action_notice_ic, 0, 0, 0);
        label.setVisibility(View.VISIBLE);
        panel.setVisibility(View.GONE);
    }

    @Override
    public void showVoiceMode(Locale locale) {
        // The locale's display name, given in the device's default locale, fills the voice
        // string's format argument.
        label.setText(owner.getString(R.string.fgm_editor_action_voice, locale.getDisplayName()));
        label.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fgm_editor_action_voice_ic, 0, 0, 0);
        label.setVisibility(View.VISIBLE);
        panel.setVisibility(View.GONE);
    }

    @Override
    public void showPanel() {
        // INVISIBLE, not GONE, keeps the label's space, so the layout does not shift while the
        // panel is shown.
        label.setVisibility(View.INVISIBLE);
        panel.setVisibility(View.VISIBLE);
    }
}
