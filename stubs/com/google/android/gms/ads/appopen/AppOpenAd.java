// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (mobile-ads SDK, not served by any
// registry; the ad service is not rebuilt): a load answers at once, with a plain ad for a known unit id
// and a failure for an unknown one; show() reports the ad shown, then dismissed.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandInAd;
import com.google.android.gms.ads.StandInAds;

public class AppOpenAd extends FullScreenStandInAd {
    AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            AppOpenAdLoadCallback loadCallback) {
        // Calls back before load returns, unlike the SDK, which loads over the network and answers
        // later.
        if (StandInAds.isKnownUnit(adUnitId)) loadCallback.onAdLoaded(new AppOpenAd());
        else loadCallback.onAdFailedToLoad(StandInAds.unknownUnit(adUnitId));
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
