/*
 * Starts MainActivity once per test, after resetting singletons and registering media info for the
 * default ringtone. The tests check the first screen and walk the drawer. choose opens the drawer
 * through the home menu item and taps the entry's row found by DrawerRow. It runs frames before
 * and after the tap so each slide finishes.
 */
package tw.obmebex.myreminder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tw.obmebex.myreminder.AnalyticsLog;
import tw.obmebex.myreminder.DrawerRow;
import tw.obmebex.myreminder.Frames;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;
import tw.obmebex.myreminder.ning.view.EmptyRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class StartAndDrawerTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        Singletons.reset();
        // The host has no ringtones of its own; the options screen shows the default one's title.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private View screenList() {
        // The list is looked up inside the fragment container so each screen swap is seen.
        // EmptyRecyclerView marks the all-reminders screen and a plain RecyclerView the timeline.
        return activity.findViewById(R.id.main_fgm).findViewById(R.id.list);
    }

    private void choose(int title) {
        // A RoboMenuItem with android.R.id.home acts as a tap on the toolbar's home button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Frames.run(activity);
        ViewGroup drawer = activity.findViewById(R.id.navigation_view);
        assertTrue(drawer.isShown());
        DrawerRow.find(activity, title).performClick();
        Frames.run(activity);
        assertFalse(drawer.isShown());
    }

    @Test
    public void theAppStartsOnTheTimelineListAndCountsAndLogsTheLaunch() {
        View list = screenList();
        // No reminders were saved, yet the timeline is expected to have rows.
        assertTrue(list instanceof RecyclerView && !(list instanceof EmptyRecyclerView));
        assertTrue(((RecyclerView) list).getChildCount() > 0);
        int[] listAt = new int[2];
        int[] toolbarAt = new int[2];
        list.getLocationInWindow(listAt);
        View toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getLocationInWindow(toolbarAt);
        // The list's top must sit at or below the toolbar's bottom edge. Example: a toolbar at y
        // 24 with height 56 requires the list to start at y 80 or lower.
        assertTrue(listAt[1] >= toolbarAt[1] + toolbar.getHeight());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // The launch count in the login_manager preferences is keyed by the activity's class name
        // and reads 1 after the first start.
        assertEquals(1, activity.getSharedPreferences("login_manager", Context.MODE_PRIVATE)
                .getInt(MainActivity.class.getName(), 0));
        assertTrue(AnalyticsLog.logged("category=Login tw.obmebex.myreminder, action="
                + MainActivity.class.getName() + ", label=connected"));
    }

    @Test
    public void eachDrawerEntryShowsItsScreen() {
        choose(R.string.drawer_all);
        assertTrue(screenList() instanceof EmptyRecyclerView);
        assertTrue(activity.findViewById(R.id.empty).isShown());

        choose(R.string.drawer_option);
        assertTrue(activity.findViewById(R.id.seek_speech).isShown());

        choose(R.string.drawer_timeline);
        assertTrue(screenList().isShown() && !(screenList() instanceof EmptyRecyclerView));

        choose(R.string.drawer_about);
        // About opens a dialog instead of swapping the fragment, so the latest dialog is checked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
