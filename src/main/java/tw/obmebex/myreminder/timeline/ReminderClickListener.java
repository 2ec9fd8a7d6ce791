/*
 * Forwards a tap on a reminder row to the owner adapter's listener, passing the row index and its
 * ReminderEntry; with no listener set the tap does nothing.
 */
package tw.obmebex.myreminder.timeline;

import android.view.View;

class ReminderClickListener implements View.OnClickListener {
  final ReminderViewHolder holder;
  final TimelineAdapter owner;

  ReminderClickListener(ReminderViewHolder holder, TimelineAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (holder.owner.listener != null) {
      int idx = holder.getAdapterPosition();
      // The cast relies on the item at this index being a ReminderEntry.
      ReminderEntry entry = (ReminderEntry)holder.owner.items.get(idx);

      holder.owner.listener.onItemAction(idx, entry);
    }
  }
}
