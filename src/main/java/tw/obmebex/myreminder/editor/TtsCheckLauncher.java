/*
 * Passes the editor's speech-check request straight to EditorFragment.launchTtsCheck, so whoever
 * holds a TtsCheckCallback needs no reference to the fragment.
 */
package tw.obmebex.myreminder.editor;

/**
 * Starts the text-to-speech check.
 */
class TtsCheckLauncher implements TtsCheckCallback {
    final EditorFragment owner;

    TtsCheckLauncher(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTtsCheckNeeded() {
        owner.launchTtsCheck();
    }
}
