/*
 * Robolectric tests for the options screen opened from MainActivity's drawer: the ringtone row and
 * its picker dialog, the speech volume bar, the about panel with its rate, mail and share buttons,
 * and the screen-view analytics entry. setUp resets Singletons and gives ShadowMediaPlayer a clip
 * for the default ringtone and for CHIME so both can be loaded. It also registers MediaProvider
 * under the media authority, so ringtone queries see a single ringtone. Each test calls
 * openOptions first, which also sets the activity field used to read started intents.
 */
package tw.obmebex.myreminder.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tw.obmebex.myreminder.AnalyticsLog;
import tw.obmebex.myreminder.DrawerRow;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.app.MainActivity;
import tw.obmebex.myreminder.scheduler.AlarmScheduler;

@RunWith(RobolectricTestRunner.class)
public class OptionFragmentTest {
    /**
     * Uri of the only ringtone MediaProvider reports: row 7 of the internal audio table.
     */
    private static final Uri CHIME = Uri.parse("content://media/internal/audio/media/7");

    /** The device's ringtone table: one ringtone, "Chime", with id 7. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("internal")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals("_id") ? (Object) 7L
                            : projection[i].startsWith("title") ? "Chime" : projection[i].replace("\"", "");
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * The remaining operations return nothing and change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Context context;
    private MainActivity activity;

    @Before
    public void setUp() {
        Singletons.reset();
        context = RuntimeEnvironment.getApplication();
        for (Uri uri : new Uri[]{Settings.System.DEFAULT_RINGTONE_URI, CHIME}) {
            // Duration 1000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    private View openOptions() {
        // Builds and shows MainActivity, taps the options row in the drawer, runs the queued
        // fragment work, and returns the root view that holds the ringtone row.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerRow.find(activity, R.string.drawer_option).performClick();
        ShadowLooper.idleMainLooper();
        return activity.findViewById(R.id.spin_ringtone).getRootView();
    }

    @Test
    public void ringtoneRowShowsDefaultThenPickedRingtone() {
        TextView ringtone = openOptions().findViewById(R.id.spin_ringtone);
        // With nothing picked, the row text starts with Default.
        assertTrue(ringtone.getText().toString().startsWith("Default"));

        ((View) ringtone.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getCount());
        shadowOf(dialog).clickOnItem(0);

        // Picking it stores CHIME's URI under preference key "b" and shows its title on the row.
        assertEquals(CHIME.toString(), PreferenceManager.getDefaultSharedPreferences(context).getString("b", ""));
        assertEquals("Chime", ringtone.getText().toString());
    }

    @Test
    public void volumeBarStartsAtStoredVolumeAndSetsMusicStream() {
        // Volume 4 is stored before the screen opens, so the bar starts there.
        AlarmScheduler.getInstance(context).getSettings().setVolume(context, 4);
        SeekBar bar = openOptions().findViewById(R.id.seek_speech);
        assertEquals(4, bar.getProgress());

        // Moving the bar to 9 sets both the music stream volume and the stored volume to 9.
        bar.setProgress(9);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(9, AlarmScheduler.getInstance(context).getSettings().getVolume(context));
    }

    @Test
    public void aboutTogglesPanelAndRateMailShareStartTheirIntents() {
        View screen = openOptions();
        // The about button toggles this panel between visible and gone.
        View about = screen.findViewById(R.id.content_about);
        screen.findViewById(R.id.btn_about).performClick();
        assertEquals(View.VISIBLE, about.getVisibility());
        screen.findViewById(R.id.btn_about).performClick();
        assertEquals(View.GONE, about.getVisibility());

        // Rate views, and share sends, the Google Play store page for this package; share goes
        // through a chooser that wraps an ACTION_SEND intent.
        String store = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        screen.findViewById(R.id.btn_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        // Mail starts an ACTION_SENDTO with a mailto address and the app's mail subject.
        screen.findViewById(R.id.btn_mail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(activity.getString(R.string.app_user_mail_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        screen.findViewById(R.id.btn_send).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsScreenViewIsLogged() {
        openOptions();
        // The logged entry has the form "screen=" followed by the screen name and a trailing
        // space.
        assertTrue(AnalyticsLog.logged("screen=" + context.getString(R.string.ga_screen_option) + " "));
    }
}
