// Stand-in for the Play Services banner AdView. Ads are a service that is not rebuilt here: the
// view is a plain grey box with the word "Ad", and loading a request tells the listener that an
// ad loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /** No listener is told anything after it. */
    public void destroy() {
        listener = null;
    }

    /** Nothing runs in the placeholder, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }
}
