// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (mobile-ads SDK, not served by any
// registry; the ad service is not rebuilt): a load answers at once, with a plain ad for a known unit id
// and a failure for an unknown one; show() reports the ad shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        if (StandInAds.isKnownUnit(adUnitId)) loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
        else loadCallback.onAdFailedToLoad(StandInAds.unknownUnit(adUnitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown."));
            return;
        }
        shown = true;
        StandInAds.showFullScreen(callback);
    }
}
