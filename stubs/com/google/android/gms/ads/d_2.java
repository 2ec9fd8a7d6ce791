// Stand-in for the Play Services AdRequest: the placeholder ad view needs nothing from it.
package com.google.android.gms.ads;

public class d_2 {

    d_2() {
    }
}
