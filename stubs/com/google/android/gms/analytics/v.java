// Stand-in for Google Analytics' Tracker (obfuscated as v): keeps its settings and writes every
// hit it is sent to the log under the tag "Analytics", with the screen name last set.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class v {
    public static final String TAG = "Analytics";
    private String screenName;

    /** enableExceptionReporting */
    public void a(boolean enabled) {
    }

    /** enableAdvertisingIdCollection */
    public void b(boolean enabled) {
    }

    /** setSessionTimeout */
    public void a(long seconds) {
    }

    /** setLanguage */
    public void c(String language) {
    }

    /** the country setter */
    public void b(String country) {
    }

    /** setScreenName */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** send */
    public void a(Map<String, String> hit) {
        Log.i(TAG, "screen=" + screenName + " " + hit);
    }
}
