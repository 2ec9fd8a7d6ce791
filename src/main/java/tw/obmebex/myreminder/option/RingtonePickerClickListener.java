/*
 * A click on the ringtone row opens a RingtonePickerDialog whose selection callback receives this
 * listener, reaching through it the fragment and the label to refresh.
 */
package tw.obmebex.myreminder.option;

import android.view.View;
import android.widget.TextView;

import tw.obmebex.myreminder.view.RingtonePickerDialog;

class RingtonePickerClickListener implements View.OnClickListener {
	final OptionFragment fragment;
	final TextView titleView;

	RingtonePickerClickListener(OptionFragment parent, TextView textView) {
		fragment = parent;
		titleView = textView;
	}

	@Override
	public void onClick(View view) {
		RingtonePickerDialog.newInstance(new RingtoneSelectedListener(this))
			.show(fragment.getFragmentManager(), null);
	}
}
