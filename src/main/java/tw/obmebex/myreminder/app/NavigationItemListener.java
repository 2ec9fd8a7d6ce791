/*
 * Handles the drawer's entries for MainActivity. The timeline, "all" (countdown) and options
 * entries put their fragment in main_fgm through the activity's fragment manager, and the about
 * entry opens the about dialog. The drawer is closed after any entry.
 */
package tw.obmebex.myreminder.app;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.countdown.CountdownFragment;
import tw.obmebex.myreminder.option.OptionFragment;
import tw.obmebex.myreminder.timeline.TimelineFragment;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.drawer_timeline:
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_fgm, TimelineFragment.newInstance()).commit();
                break;
            case R.id.drawer_all:
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_fgm, new CountdownFragment()).commit();
                break;
            case R.id.drawer_option:
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_fgm, new OptionFragment()).commit();
                break;
            case R.id.drawer_about:
                activity.showAboutDialog();
                break;
        }

        activity.drawerLayout.closeDrawer(activity.findViewById(R.id.navigation_view));
        return true;
    }
}
