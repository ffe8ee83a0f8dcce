/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app
 * calls. There is no ad service: every load fails with this error.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
