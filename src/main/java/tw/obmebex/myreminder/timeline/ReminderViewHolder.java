/*
 * Row for one ReminderEntry. The constructor wires a click listener and a default background.
 * bind() then fills in the time, label icon and title from the item at index getAdapterPosition() in the owner's
 * items list. Finally it picks the background from the next item, so consecutive reminder rows
 * share one card and the last of them gets the bottom drawable.
 */
package tw.obmebex.myreminder.timeline;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.TimeFormatter;
import tw.obmebex.myreminder.repeat.ReminderLabel;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

class ReminderViewHolder extends RecyclerView.ViewHolder {
  final TimelineAdapter owner;

  private View card;
  private TextView timeView;
  private TextView labelView;

  public ReminderViewHolder(
      TimelineAdapter owner, View itemView, View card, TextView time,
      TextView label
  ) {
    super(itemView);

    this.owner = owner;

    this.card = card;
    this.timeView = time;
    this.labelView = label;

    // The listener reads the index from the holder on each click, not when it is attached.
    itemView.setOnClickListener(new ReminderClickListener(this, owner));
    itemView.setBackgroundResource(R.drawable.card_abs_mid);
  }

  final void bind() {
    int idx = getAdapterPosition();
    ReminderEntry entry = (ReminderEntry) owner.items.get(idx);

    Calendar c = Calendar.getInstance();
    c.setTime(entry.time);
    // Only the hour and minute of the occurrence are shown, taken in the default time zone.
    timeView.setText(TimeFormatter.formatTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));

    // The short from getLabelId() is the key for the label lookup; when no label is found, the
    // drawable is null and the row shows no icon.
    short label = entry.reminder.getLabelId();
    ReminderLabel l = AlarmScheduler.getInstance(labelView.getContext()).getReminderRepository().getTag(label);
    Drawable d = l != null ? l.createDrawable(labelView.getContext()) : null;
    labelView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

    labelView.setText(entry.reminder.getTitle());

    int nextIdx = getAdapterPosition() + 1;
    Object nextItem = nextIdx < owner.items.size() ? owner.items.get(nextIdx) : null;
    // Example: with entries at i and i+1, row i gets timeline_card_mid; if i+1 is another kind of
    // item or past the end, row i gets timeline_card_btm.
    if (nextItem instanceof ReminderEntry) {
      itemView.setBackgroundResource(
          R.drawable.timeline_card_mid
      );
    } else {
      itemView.setBackgroundResource(
          R.drawable.timeline_card_btm
      );
    }
  }
}
