package com.app.free.studio.settings;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the settings screen's interstitial once it has loaded.
 */
final class AdLoadListener extends AdListener {
	AdLoadListener(LockScreenSettings settings) {
		this.settings = settings;
	}

	@Override
	public void onAdLoaded() {
		if (settings.interstitialAd != null && settings.interstitialAd.isLoaded()) {
			settings.interstitialAd.show();
		}
	}

	private LockScreenSettings settings;
}
