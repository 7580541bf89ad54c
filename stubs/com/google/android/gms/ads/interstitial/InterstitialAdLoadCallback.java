// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (mobile-ads SDK,
// not served by any registry): told when an interstitial has loaded or failed to load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
