/** Stand-in for Google's ad SDK, which is not served here: there is no ad network, so no ad ever loads and nothing is shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This stub ignores the request, unlike the ad SDK, which loads an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
