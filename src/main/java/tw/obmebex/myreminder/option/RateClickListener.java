/*
 * A click asks ShareHelper, for the fragment's current activity, to build its store intent, then
 * launches that intent from the same activity.
 */
package tw.obmebex.myreminder.option;

import android.content.Intent;
import android.view.View;

import tw.obmebex.myreminder.ning.share.ShareHelper;

class RateClickListener implements View.OnClickListener {

	final OptionFragment fragment;

	RateClickListener(OptionFragment caller) {
		fragment = caller;
	}

	@Override
	public void onClick(View view) {
		Intent storeIntent = ShareHelper.getInstance(fragment.getActivity()).buildStoreIntent();
		fragment.getActivity().startActivity(storeIntent);
	}
}
