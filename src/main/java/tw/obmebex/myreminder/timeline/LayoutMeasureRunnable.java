/*
 * Runs after an app bar offset change and records two window y coordinates into the fragment's
 * scrollState: the app bar's bottom edge and the ad panel's edge.
 */
package tw.obmebex.myreminder.timeline;

import android.support.design.widget.AppBarLayout;
import android.view.View;

class LayoutMeasureRunnable implements Runnable {
  final TimelineFragment fragment;
  final AppBarLayout layout;
  final View panel;

  LayoutMeasureRunnable(
      TimelineFragment fragment, AppBarLayout layout, View panel
  ) {
    this.fragment = fragment;
    this.layout = layout;
    this.panel = panel;
  }

  @Override
  public void run() {
    int[] buffer = new int[2];
    layout.getLocationInWindow(buffer);
    // Top of the app bar in the window plus its height gives its bottom edge.
    fragment.scrollState.lineTop = buffer[1] + layout.getHeight();
    panel.getLocationInWindow(buffer);
    // A visible panel contributes its top; a hidden panel adds its height, as in
    // AdVisibilityRunnable.
    fragment.scrollState.lineBottom = buffer[1] +
        (panel.getVisibility() == View.VISIBLE ?
            0 : panel.getHeight())
        ;
  }
}
