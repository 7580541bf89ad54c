// Stand-in for com.google.android.gms.ads.AdListener (mobile-ads SDK, not served by any
// registry): told about a native ad's load failure, impression and clicks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
