// Stand-in for com.google.android.gms.ads.AdLoader (mobile-ads SDK, not served by any registry;
// the ad service is not rebuilt): loads a plain native ad for a known unit id and reports an
// unknown one as failed, answering at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;

    AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.onLoaded = builder.onLoaded;
        this.listener = builder.listener;
    }

    public void loadAd(AdRequest request) {
        // Answers before loadAd returns and ignores request, unlike the SDK, which loads over the
        // network and calls back later on the main thread.
        if (!StandInAds.isKnownUnit(adUnitId)) {
            if (listener != null) listener.onAdFailedToLoad(StandInAds.unknownUnit(adUnitId));
        } else if (onLoaded != null) {
            onLoaded.onNativeAdLoaded(new NativeAd(listener));
        }
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener onLoaded;
        AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
