/*
 * Forwards a click on a repeating-reminder row to the adapter's listener, passing the holder's
 * current adapter position and that row's item. It does nothing when no listener is set.
 */
package tw.obmebex.myreminder.countdown;

import android.view.View;


class CycleClickListener implements View.OnClickListener {

	final CycleHolder holder;
	final CountdownAdapter adapter;

	CycleClickListener(CycleHolder holder, CountdownAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Uses the holder's adapter rather than this class's own field; CycleHolder builds this
		// listener with the same adapter for both.
		if(holder.adapter.listener != null) {
			int position = holder.getAdapterPosition();
			holder.adapter.listener.onItemClick(position, holder.adapter.getItem(position));
		}
	}
}
