/*
 * Receives a newly chosen time range as an int array.
 */
package tw.obmebex.myreminder.timeline;

public interface RangeCallback {
    void onRangeChanged(int[] range);
}
