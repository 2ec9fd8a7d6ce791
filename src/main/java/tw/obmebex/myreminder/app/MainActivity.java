/*
 * Main screen that sets up the navigation drawer, a banner ad and, on a fresh start, the
 * TimelineFragment in main_fgm. onCreate builds the views, counts the login through LoginCounter
 * with a ChoiceListener callback, then logs the launch. The ad view gets a call in onResume,
 * onStop and onDestroy. The back key and the home button are both routed to the drawer first.
 */
package tw.obmebex.myreminder.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import tw.obmebex.myreminder.R;
import tw.obmebex.myreminder.analytics.AnalyticsTracker;
import tw.obmebex.myreminder.ning.login.LoginCounter;
import tw.obmebex.myreminder.slide.AdViewHolder;
import tw.obmebex.myreminder.slide.AdViewProvider;
import tw.obmebex.myreminder.timeline.TimelineFragment;
import tw.obmebex.myreminder.view.AboutDialog;

public class MainActivity extends AppCompatActivity implements AdViewProvider {
    DrawerLayout drawerLayout;
    AdView adView;

    private NavigationView navigationView;

    /**
     * Wraps adView, and getAdView answers the AdViewProvider interface through it. It stays null
     * until setupViews has run.
     */
    private AdViewHolder adViewHolder;

    private void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        adView = (AdView) findViewById(R.id.adView);
        adViewHolder = new AdViewHolder(adView);

        // A fresh ad request is built and loaded on every creation, including recreation after a
        // configuration change.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.setAdListener(new AdLoadedListener(this));
        adView.loadAd(adRequest);

        // On restore, the fragment manager brings the earlier fragment back, so adding it again
        // would stack a second timeline.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_fgm, TimelineFragment.newInstance())
                    .commit();
        }
    }

    private void registerListener() {
        // The activity class name is the counter key. ChoiceListener receives this activity for
        // its callback.
        LoginCounter.getInstance(getApplicationContext()).incrementCount(this.getClass().getName(),
                new ChoiceListener(this));
    }

    final void showAboutDialog() {
        // Uses the platform fragment manager from getFragmentManager, not the support one that
        // holds main_fgm.
        AboutDialog dialog = new AboutDialog();
        dialog.show(getFragmentManager(), null);
    }

    @Override
    public AdView getAdView() {
        return adViewHolder.getAdView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed by the drawer branch when the check on navigationView returns true.
        // Only otherwise does the default back handling run.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views come first, so drawerLayout and adView are set before any later callback, menu
        // event or lifecycle call uses them.
        setupViews(savedInstanceState);
        registerListener();

        AnalyticsTracker.getInstance(this).logLogin(this);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button is sent to the drawer at Gravity.START and reported as handled,
                // instead of reaching the superclass.
                drawerLayout.openDrawer(Gravity.START);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adView != null) {
            adView.pause();
        }
    }
}
