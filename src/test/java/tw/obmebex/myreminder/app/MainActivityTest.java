/*
 * Checks the drawer's round trip on MainActivity. Clicking the toolbar's image button opens the
 * navigation view, and the first back press closes it without finishing. The second back press
 * finishes the activity. Frames.run follows each drawer change because the slide only advances as
 * the window is drawn.
 */
package tw.obmebex.myreminder.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tw.obmebex.myreminder.Frames;
import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.Singletons;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        Singletons.reset();
    }

    @Test
    public void homeButtonOpensDrawerAndBackClosesItThenLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawer = activity.findViewById(R.id.navigation_view);
        assertFalse(drawer.isShown());

        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // Each ImageButton child of the toolbar is clicked; the test expects the home button among
        // them to open the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Frames.run(activity);
        assertTrue(drawer.isShown());

        activity.onBackPressed();
        Frames.run(activity);
        assertFalse(drawer.isShown());
        assertFalse(activity.isFinishing());

        // No frames are run here, because the finishing flag is checked directly after the back
        // press.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
