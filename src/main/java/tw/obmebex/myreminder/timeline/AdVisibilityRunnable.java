/*
 * Records the ad panel's vertical window position into the fragment's scrollState.lineBottom once
 * the panel has been hidden.
 */
package tw.obmebex.myreminder.timeline;

import android.view.View;

/**
 * 記錄 adview 在視窗中的位置
 */
class AdVisibilityRunnable implements Runnable {
  final AdAnimationListener listener;

  AdVisibilityRunnable(AdAnimationListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    int[] buffer = new int[2];
    listener.panel.getLocationInWindow(buffer);
    // A panel that is not visible adds its own height, so the value is the panel's bottom edge
    // rather than its top.
    listener.fragment.scrollState.lineBottom = buffer[1] +
        (listener.panel.getVisibility() == View.VISIBLE ? 0 :
            listener.panel.getHeight());
  }
}
