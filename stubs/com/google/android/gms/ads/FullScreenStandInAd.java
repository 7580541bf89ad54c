// Part of the mobile-ads SDK stand-in (the SDK is not served by any registry and the ad service is
// not rebuilt): what the full-screen ads share; a second show() fails, as an ad plays once.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenStandInAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown."));
            return;
        }
        shown = true;
        // Draws nothing and ignores activity, unlike the SDK, which opens a full-screen ad.
        StandInAds.showFullScreen(callback);
    }
}
