/*
 * Scroll bookkeeping shared by the fragment, EditorLauncher and the runnables; -1 in a field means
 * no saved position and no reminder to highlight.
 */
package tw.obmebex.myreminder.countdown;

class ScrollState {

    final CountdownFragment fragment;

    int firstVisiblePosition;
    int topOffset;
    int pendingReminderId;

    ScrollState(CountdownFragment fragment) {
        this.fragment = fragment;

        firstVisiblePosition = -1;
        topOffset = -1;
        pendingReminderId = -1;
    }

    final void clearScroll() {
        firstVisiblePosition = topOffset = pendingReminderId = -1;
    }

}
