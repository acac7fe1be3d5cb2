/** Stand-in for Google's ad SDK, which is not served here: there is no ad network, so no ad ever loads and nothing is shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String applicationCode) {
	}
}
