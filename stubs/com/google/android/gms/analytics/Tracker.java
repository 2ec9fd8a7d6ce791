// Stand-in for Google Analytics' Tracker: keeps its settings and writes every hit it is sent to the
// log under the tag "Analytics", with the screen name last set.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    public static final String TAG = "Analytics";
    private String screenName;

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setSessionTimeout(long seconds) {
    }

    public void setLanguage(String language) {
    }

    /** The project passes the default locale's country. */
    public void setLocation(String location) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "screen=" + screenName + " " + hit);
    }
}
