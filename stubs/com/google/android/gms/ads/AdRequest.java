/*
 * Stand-in for the ad service's request (stubs/, not the real ad SDK). It carries nothing; the
 * stand-in InterstitialAd serves no ad for it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
