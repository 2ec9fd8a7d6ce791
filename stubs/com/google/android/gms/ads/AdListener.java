// Stand-in for the Play Services AdListener: the callback an AdView calls when its ad loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
