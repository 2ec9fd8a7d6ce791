package tw.obmebex.myreminder.slide;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Wraps one MediaPlayer; stop() releases it and the next play() creates a fresh one.
 */
public class RingtonePlayer {

	private MediaPlayer player;
	private Context context;

	public RingtonePlayer(Context ctx) {
		context = ctx;
	}

	/**
	 * Reuses an existing player by resetting it; a failure there is logged and the player released,
	 * so start() plays nothing and the next play() creates a fresh one.
	 */
	private void load(Uri ringtone, boolean loop) {
		if(player == null) {
			// MediaPlayer.create returns an already prepared player, or null if the URI cannot be
			// loaded.
			player = MediaPlayer.create(context, ringtone);
		} else {
			player.stop();
			player.reset();
			boolean prepared = false;
			try {
				player.setDataSource(context, ringtone);
				player.prepare();
				prepared = true;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(!prepared) {
				player.release();
				player = null;
			}
		}
		if(player != null) {
			player.setLooping(loop);
		}
	}

	public void start() {
		if(player != null) {
			player.start();
		}
	}

	// Only prepares the ringtone; start() begins the playback.
	public void play(Uri ringtone, boolean loop) {
		load(ringtone, loop);
	}

	public void stop() {
		// A prepared player that is not playing is kept, not released.
		if(player != null && player.isPlaying()) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
