/*
 * Click handler that asks the shared ShareHelper, for the fragment's current activity, to start
 * its feedback mail using the localized mail title string.
 */
package tw.obmebex.myreminder.option;

import android.view.View;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.ning.share.ShareHelper;

class MailClickListener implements View.OnClickListener {

	final OptionFragment fragment;

	MailClickListener(OptionFragment caller) {
		fragment = caller;
	}

	@Override
	public void onClick(View view) {
		ShareHelper.getInstance(fragment.getActivity()).emailFeedback(fragment.getString(R.string.app_user_mail_title));
	}
}
