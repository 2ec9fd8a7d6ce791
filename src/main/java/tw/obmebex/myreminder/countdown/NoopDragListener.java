package tw.obmebex.myreminder.countdown;

/**
 * Drag listener that reacts to no drag event.
 */
class NoopDragListener implements com.a.a.a.a.b.g {

    final CountdownFragment fragment;

    NoopDragListener(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int from, int to, int dist) {

    }
}
