/*
 * Callback receiving a chosen list position and the text shown there.
 */
package tw.obmebex.myreminder.ning.dialog;

public interface OnItemSelectedListener {

    void onItemSelected(int idx, String str);
}
