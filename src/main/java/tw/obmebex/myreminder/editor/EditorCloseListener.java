package tw.obmebex.myreminder.editor;

/**
 * On close, starts the text-to-speech check.
 */
class EditorCloseListener implements EditorCloseCallback {
    final EditorFragment owner;

    EditorCloseListener(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEditorClosed() {
        owner.launchTtsCheck();
    }
}
