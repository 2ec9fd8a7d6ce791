/*
 * Rebuilds the timeline whenever the reminder repository reports that its data changed or became
 * invalid, by calling the fragment's restorePosition.
 */
package tw.obmebex.myreminder.timeline;

import android.database.DataSetObserver;

class TimelineDataObserver extends DataSetObserver {
  final TimelineFragment fragment;

  TimelineDataObserver(TimelineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged() {
    super.onChanged();
    fragment.restorePosition();
  }

  @Override
  public void onInvalidated() {
    super.onInvalidated();
    fragment.restorePosition();
  }
}
