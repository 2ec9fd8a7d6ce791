/*
 * On the first run it records that the guide was shown and then shows the reminder guide on the
 * freshly scrolled timeline.
 */
package tw.obmebex.myreminder.timeline;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 第一次執行 app 時，顯示新手上路的 guide
 */
class FirstRunGuideRunnable implements Runnable {
  final ScrollToPositionRunnable task;

  FirstRunGuideRunnable(ScrollToPositionRunnable task) {
    this.task = task;
  }

  @Override
  public void run() {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(task.fragment.getActivity());
    // The flag defaults to false, so the guide appears once, and the commit happens before it is
    // shown.
    boolean guideShown = pref.getBoolean("d", false);
    if (!guideShown) {
      pref.edit().putBoolean("d", true).commit();

      task.fragment.showReminderGuide();
    }
  }
}
