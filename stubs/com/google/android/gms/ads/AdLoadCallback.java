// Stand-in for com.google.android.gms.ads.AdLoadCallback (mobile-ads SDK, not served by any
// registry): told on the main thread when a full-screen ad has loaded or failed to load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
