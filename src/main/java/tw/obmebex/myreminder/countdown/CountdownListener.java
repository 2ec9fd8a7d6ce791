/*
 * Receives row clicks and swipe removals from the countdown list, each with its adapter position
 * and row object.
 */
package tw.obmebex.myreminder.countdown;

public interface CountdownListener {
	void onItemClick(int position, Object item);
	void onItemRemoved(int position, Object item);
}
