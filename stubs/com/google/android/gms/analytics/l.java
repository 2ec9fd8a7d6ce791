// Stand-in for Google Analytics' GoogleAnalytics entry point (obfuscated as l). Analytics is a
// service and is not rebuilt: the trackers it hands out write each hit to the log.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {
    public static l a(Context context) {
        return new l();
    }

    /** newTracker(configResId): the configuration resource is not read. */
    public v a(int configResId) {
        return new v();
    }
}
