/*
 * Spacer row in the timeline list whose background depends on the item just above it in the owner
 * adapter's shared items list.
 */
package tw.obmebex.myreminder.timeline;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tw.obmebex.myreminder.R;

public class SpacerViewHolder extends RecyclerView.ViewHolder {
  final TimelineAdapter owner;

  public SpacerViewHolder(TimelineAdapter owner, View itemView) {
    super(itemView);
    this.owner = owner;
  }

  final void updateBackground() {
    // Index taken from getAdapterPosition() minus one; at index 0 this is -1, so no item is read.
    int preIdx = getAdapterPosition() - 1;
    Object preItem = preIdx >= 0 ? owner.items.get(preIdx) : null;
    // Colour 0 leaves the row transparent at the top of the list and after a reminder row; any
    // other item above gets the card_abs_mid drawable.
    if (null == preItem || preItem instanceof ReminderEntry) {
      itemView.setBackgroundColor(Color.TRANSPARENT);
    } else {
      itemView.setBackgroundResource(R.drawable.card_abs_mid);
    }
  }
}
