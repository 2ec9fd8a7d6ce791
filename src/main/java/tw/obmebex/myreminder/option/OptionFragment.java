/*
 * Builds the options screen: inflates the layout, installs its toolbar as the action bar, and
 * wires each row to a small listener class holding a reference back to this fragment. The ringtone
 * row and volume seek bar show saved values read at creation, and their listeners write changes
 * back. The other buttons hand off to ShareHelper or toggle the about panel.
 */
package tw.obmebex.myreminder.option;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;
import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.locale.RingtoneStore;

public class OptionFragment extends Fragment {
	
	private RingtoneStore ringtoneStore;
	private Toolbar toolbar;

	/**
	 * Needs toolbar to be looked up first and the host to be an AppCompatActivity; the casts throw
	 * ClassCastException otherwise.
	 */
	private void setupToolbar() {
		setHasOptionsMenu(true);

		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

		android.support.v7.app.ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		actionBar.setTitle(R.string.drawer_option);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(false);
	}

	/**
	 * Creates the store on first call from the current activity and reuses it afterwards, so the
	 * ringtone row and its selection callback read and write the same instance.
	 */
	final RingtoneStore getRingtoneStore() {
		if(ringtoneStore == null) {
			ringtoneStore = new RingtoneStore(getActivity());
		}
		return ringtoneStore;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fgm_option, null);

		toolbar = (Toolbar) view.findViewById(R.id.toolbar);
		setupToolbar();

		TextView ringtoneValue = (TextView) view.findViewById(R.id.spin_ringtone);
		((View)ringtoneValue.getParent()).setOnClickListener(new RingtonePickerClickListener(this, ringtoneValue));
		ringtoneValue.setText(getRingtoneStore().getRingtone().getTitle(getActivity()));

		AudioManager audioManager = (AudioManager)  getActivity().getSystemService(Context.AUDIO_SERVICE);
		
		SeekBar speechVolSeek = (SeekBar) view.findViewById(R.id.seek_speech);
		speechVolSeek.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		// Progress is set before the listener is attached, so showing the stored volume does not
		// call VolumeChangeListener and rewrite the stream volume.
		speechVolSeek.setProgress(AlarmScheduler.getInstance(getActivity()).getSettings().getVolume(getActivity()));
		speechVolSeek.setOnSeekBarChangeListener(new VolumeChangeListener(this, audioManager));

		//About
		View about = view.findViewById(R.id.content_about);
		View aboutBtn = view.findViewById(R.id.btn_about);
		aboutBtn.setOnClickListener(new VisibilityToggleListener(this, about));
		
		View rateBtn = view.findViewById(R.id.btn_rate);
		rateBtn.setOnClickListener(new RateClickListener(this));
		
		View mailBtn = view.findViewById(R.id.btn_mail);
		mailBtn.setOnClickListener(new MailClickListener(this));
		
		View shareBtn = view.findViewById(R.id.btn_send);
		shareBtn.setOnClickListener(new ShareClickListener(this));

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returning false leaves every menu item for other handlers to process.
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Logs the options screen each time this lifecycle callback runs.
		AnalyticsTracker.getInstance(getActivity()).getScreenTracker().logOptionScreen();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
