// Stand-in for the Play Services AdRequest and its Builder: the placeholder ad view needs nothing
// from it.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
