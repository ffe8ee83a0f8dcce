/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app
 * calls. There is no ad service: it is told of completion at once.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
