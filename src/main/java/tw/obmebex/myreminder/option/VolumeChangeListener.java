/*
 * Applies each seek bar position as the music stream volume and saves it in the scheduler
 * settings, which OptionFragment reads for the initial position.
 */
package tw.obmebex.myreminder.option;

import android.media.AudioManager;
import android.widget.SeekBar;

import tw.obmebex.myreminder.scheduler.AlarmScheduler;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {

	final OptionFragment fragment;
	final AudioManager audioManager;

	VolumeChangeListener(OptionFragment caller, AudioManager am) {
		fragment = caller;
		audioManager = am;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so programmatic changes also set the volume; FLAG_PLAY_SOUND plays
		// a sound at each new level.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
		AlarmScheduler.getInstance(fragment.getActivity()).getSettings().setVolume(fragment.getActivity(), progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
