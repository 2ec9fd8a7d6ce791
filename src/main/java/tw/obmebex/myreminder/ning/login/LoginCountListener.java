/*
 * Callback receiving the updated count after LoginCounter stores it.
 */
package tw.obmebex.myreminder.ning.login;

public interface LoginCountListener {

    void onCount(int count);
}
