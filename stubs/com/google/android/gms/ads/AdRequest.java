/** Stand-in for Google's ad SDK, which is not served here: there is no ad network, so no ad ever loads and nothing is shown. */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
