/* Stand-in for the StartApp ads SDK, which no registry serves: it shows no ads. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public void onResume() {
	}
}
