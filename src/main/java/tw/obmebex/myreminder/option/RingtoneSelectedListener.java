/*
 * Saves a picked ringtone's URI string in the fragment's RingtoneStore and refreshes the row
 * label.
 */
package tw.obmebex.myreminder.option;

import android.media.Ringtone;
import android.net.Uri;

import tw.obmebex.myreminder.view.OnRingtonePickedListener;

class RingtoneSelectedListener implements OnRingtonePickedListener {

	final RingtonePickerClickListener parent;

	RingtoneSelectedListener(RingtonePickerClickListener caller) {
		parent = caller;
	}

	@Override
	public void onRingtoneSelected(Uri ringtone, String title) {
		// Expects a non-null Uri; the title argument is unused, and the label is read back from
		// the store so it shows what the store holds.
		parent.fragment.getRingtoneStore().setRingtoneUri(ringtone.toString());
		Ringtone selected = parent.fragment.getRingtoneStore().getRingtone();
		parent.titleView.setText(selected.getTitle(parent.fragment.getActivity()));
	}
}
