/*
 * Passes a tap on an alternate reminder row to the owner adapter's listener, with the index read
 * from the holder and the entry at that index.
 */
package tw.obmebex.myreminder.timeline;

import android.view.View;

class ReminderAltClickListener implements View.OnClickListener {
  final ReminderAltViewHolder holder;
  final TimelineAdapter owner;

  ReminderAltClickListener(ReminderAltViewHolder holder, TimelineAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (holder.owner.listener != null) {
      int idx = holder.getAdapterPosition();
      // Assumes the item at the holder's index is a ReminderEntry.
      ReminderEntry entry = (ReminderEntry) holder.owner.items.get(idx);

      holder.owner.listener.onItemAction(idx, entry);
    }
  }
}
