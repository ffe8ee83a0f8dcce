/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app
 * calls. There is no ad service: no ad source is ever listed.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
