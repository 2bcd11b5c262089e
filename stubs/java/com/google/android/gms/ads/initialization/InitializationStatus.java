/*
 * Stand-in for Google Mobile Ads (see MobileAds): no ad adapters are ready.
 */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "no ad adapters (stand-in)";
    }
}
