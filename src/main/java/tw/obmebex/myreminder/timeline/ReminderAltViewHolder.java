/*
 * Same row logic as ReminderViewHolder, applied to the alternate reminder layout. The constructor
 * attaches ReminderAltClickListener and a default background. bind() fills in the time, label icon
 * and title from the ReminderEntry at index getAdapterPosition(), then picks the background from the next item.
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

class ReminderAltViewHolder extends RecyclerView.ViewHolder {
  final TimelineAdapter owner;

  private View card;
  private TextView timeView;
  private TextView labelView;

  public ReminderAltViewHolder(
      TimelineAdapter owner, View itemView, View card, TextView time,
      TextView label
  ) {
    super(itemView);

    this.owner = owner;

    this.card = card;
    this.timeView = time;
    this.labelView = label;

    itemView.setOnClickListener(new ReminderAltClickListener(this, owner));
    itemView.setBackgroundResource(R.drawable.card_abs_mid);
  }

  final void bind() {
    int idx = getAdapterPosition();
    ReminderEntry entry = (ReminderEntry) owner.items.get(idx);

    Calendar c = Calendar.getInstance();
    c.setTime(entry.time);
    timeView.setText(TimeFormatter.formatTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)));

    // getLabelId() supplies the label key; a missing label gives a null drawable, so no icon is
    // shown.
    short label = entry.reminder.getLabelId();
    ReminderLabel l = AlarmScheduler.getInstance(labelView.getContext()).getReminderRepository().getTag(label);
    Drawable d = l != null ? l.createDrawable(labelView.getContext()) : null;
    labelView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

    labelView.setText(entry.reminder.getTitle());

    int nextIdx = getAdapterPosition() + 1;
    Object nextItem = nextIdx < owner.items.size() ? owner.items.get(nextIdx) : null;
    // A following ReminderEntry keeps the card open with timeline_card_mid; any other next item,
    // or none, closes it with timeline_card_btm.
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
