// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (mobile-ads SDK, not served by any
// registry; the ad service is not rebuilt): a load answers at once, with a plain ad for a known unit id
// and a failure for an unknown one; show() reports the ad shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandInAd;
import com.google.android.gms.ads.StandInAds;

public class InterstitialAd extends FullScreenStandInAd {
    InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        // Calls back before load returns, while the SDK answers later, after a network load.
        if (StandInAds.isKnownUnit(adUnitId)) loadCallback.onAdLoaded(new InterstitialAd());
        else loadCallback.onAdFailedToLoad(StandInAds.unknownUnit(adUnitId));
    }
}
