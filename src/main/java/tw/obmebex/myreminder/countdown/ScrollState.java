package tw.obmebex.myreminder.countdown;

/**
 * A value of -1 in any field means no pending scroll.
 */
class ScrollState {

    final CountdownFragment fragment;

    int firstVisiblePosition;
    int topOffset;
    int pendingPosition;

    ScrollState(CountdownFragment fragment) {
        this.fragment = fragment;

        firstVisiblePosition = -1;
        topOffset = -1;
        pendingPosition = -1;
    }

    final void clearScroll() {
        firstVisiblePosition = topOffset = pendingPosition = -1;
    }

}
