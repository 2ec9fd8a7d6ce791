/*
 * Shows MainActivity's banner once its ad has loaded; the layout keeps it hidden until then.
 */
package tw.obmebex.myreminder.app;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends AdListener {
    final MainActivity activity;

    AdLoadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
