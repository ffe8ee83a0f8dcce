/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app
 * calls. There is no ad service: a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
