// Stand-in for advrecyclerview's WrapperAdapterUtils (obfuscated as e): a(bu) releases the
// adapters wrapped around an adapter. The swipe manager here hands back the project's adapter
// itself, not a wrapper, so there is nothing to release.
package com.a.a.a.a.d;

import android.support.v7.widget.bu;

public class e {

    public static void a(bu<?> adapter) {
    }
}
