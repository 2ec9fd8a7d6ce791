/*
 * The presenter calls this when voice mode is asked for but no speech engine is set.
 */
package tw.obmebex.myreminder.editor;

public interface TtsCheckCallback {
    public void onTtsCheckNeeded();
}
