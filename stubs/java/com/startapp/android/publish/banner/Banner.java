/* Stand-in for the StartApp ads SDK's banner, which no registry serves: an empty view. */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void hideBanner() {
		setVisibility(View.GONE);
	}
}
