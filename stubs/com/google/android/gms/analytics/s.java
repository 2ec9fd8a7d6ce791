// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (obfuscated as s).
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class s {
    /** build */
    public Map<String, String> a() {
        Map<String, String> hit = new LinkedHashMap<>();
        hit.put("type", "screenview");
        return hit;
    }
}
