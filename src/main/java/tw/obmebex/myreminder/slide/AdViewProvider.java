/*
 * Gives callers access to an AdView through one getter.
 */
package tw.obmebex.myreminder.slide;

import com.google.android.gms.ads.AdView;

public interface AdViewProvider {

	AdView getAdView();
}
