// Stand-in for Google Analytics' HitBuilders.ExceptionBuilder (obfuscated as q).
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class q {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public q() {
        hit.put("type", "exception");
    }

    /** setDescription */
    public q a(String description) {
        hit.put("description", description);
        return this;
    }

    /** build */
    public Map<String, String> a() {
        return hit;
    }
}
