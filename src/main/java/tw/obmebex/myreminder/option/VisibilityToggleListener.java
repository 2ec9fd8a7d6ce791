/*
 * Shows or hides a content panel on each click.
 */
package tw.obmebex.myreminder.option;

import android.view.View;

class VisibilityToggleListener implements View.OnClickListener {

	final OptionFragment fragment;
	final View contentView;

	VisibilityToggleListener(OptionFragment caller, View view) {
		fragment = caller;
		contentView = view;
	}

	@Override
	public void onClick(View view) {
		// VISIBLE becomes GONE, freeing the panel's layout space; anything else, including
		// INVISIBLE, becomes VISIBLE.
		contentView.setVisibility(contentView.getVisibility() == View.VISIBLE?
				View.GONE : View.VISIBLE);
	}
}
