/*
 * Switches the editor's view between notification mode, voice mode with its locale, and a panel.
 */
package tw.obmebex.myreminder.editor;

import java.util.Locale;

public interface ModeView {
    public void showNotificationMode();

    public void showVoiceMode(Locale targetLocale);

    public void showPanel();
}
