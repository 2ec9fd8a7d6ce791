/*
 * Receives the hour range from TimeRangeDialog, stores it in the settings and updates the
 * fragment's scrollState; a null range changes nothing.
 */
package tw.obmebex.myreminder.timeline;

import tw.obmebex.myreminder.scheduler.AlarmScheduler;

/**
 * 接收時間範圍設定的變更並儲存
 */
class RangeCallbackAdapter implements RangeCallback {
  final TimelineFragment fragment;

  RangeCallbackAdapter(TimelineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRangeChanged(int[] rangeHours) {
    if (rangeHours != null) {
      // Hours become minutes for storage: {8, 22} is saved as {480, 1320}.
      int[] range = new int[]{
          rangeHours[0] * 60,
          rangeHours[1] * 60
      };
      AlarmScheduler.getInstance(fragment.getActivity()).getSettings().saveHourRange(
          range[0], range[1]
      );
      fragment.scrollState.setRange(range);
    }
  }
}
