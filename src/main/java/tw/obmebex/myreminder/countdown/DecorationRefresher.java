/*
 * Posted by refreshList after restoring a saved position, so the sticky headers are recomputed for
 * the new scroll.
 */
package tw.obmebex.myreminder.countdown;

class DecorationRefresher implements Runnable {

    final CountdownFragment fragment;

    DecorationRefresher(CountdownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.itemDecoration.invalidateHeaders();
    }
}
