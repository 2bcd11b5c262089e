/*
 * Stand-in for Google Mobile Ads (see MobileAds).
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
