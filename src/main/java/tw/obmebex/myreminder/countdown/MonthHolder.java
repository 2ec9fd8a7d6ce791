/*
 * Holds an inflated month row; bind sets nothing, so the row shows only what its layout contains.
 */
package tw.obmebex.myreminder.countdown;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MonthHolder extends RecyclerView.ViewHolder {

	final CountdownAdapter adapter;

	public MonthHolder(CountdownAdapter adapter, View view) {
		super(view);

		this.adapter = adapter;
	}

	final void bind() {

	}
}
