/*
 * A click asks ShareHelper to share the app, passing the localized chooser title string from the
 * fragment's resources.
 */
package tw.obmebex.myreminder.option;

import android.view.View;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.share.ShareHelper;

class ShareClickListener implements View.OnClickListener {

	final OptionFragment fragment;

	ShareClickListener(OptionFragment caller) {
		fragment = caller;
	}

	@Override
	public void onClick(View view) {
		ShareHelper.getInstance(fragment.getActivity()).shareApp(fragment.getString(R.string.app_share_intent_chooser_title));
	}
}
