/*
 * Wraps a supplied AdView so it can be handed out through AdViewProvider.
 */
package tw.obmebex.myreminder.slide;

import com.google.android.gms.ads.AdView;

public class AdViewHolder implements AdViewProvider {

	private AdView adView;

	public AdViewHolder(AdView view) {
		adView = view;
	}

	public com.google.android.gms.ads.AdView getAdView() {
		return adView;
	}
}
