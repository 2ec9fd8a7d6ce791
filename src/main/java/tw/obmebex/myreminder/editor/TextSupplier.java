/*
 * Supplies text when asked; the presenter reads the reminder title from it during commit.
 */
package tw.obmebex.myreminder.editor;

public interface TextSupplier {
    public String getText();
}
