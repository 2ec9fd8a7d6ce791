/*
 * Returns the title field's text at the moment of the call, so commit saves whatever is typed
 * then.
 */
package tw.obmebex.myreminder.editor;

class TitleTextSupplier implements TextSupplier {
    final EditorFragment owner;

    TitleTextSupplier(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getText() {
        return owner.titleEdit.getText().toString();
    }
}
