// Stand-in for the Play Services AdRequest.Builder.
package com.google.android.gms.ads;

public class f_2 {

    /** build */
    public d_2 a() {
        return new d_2();
    }
}
