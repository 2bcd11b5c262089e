/*
 * Stand-in for Meta's Audience Network, an ad service that is not rebuilt here; it loads no ads.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
