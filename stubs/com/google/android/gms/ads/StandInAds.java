// Part of the mobile-ads SDK stand-in (the SDK is not served by any registry and the ad service is
// not rebuilt): the rule for which unit ids load, and the play of
// a full-screen ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    /** Unit ids have the form ca-app-pub-<16 digits>/<10 digits>; any other id is unknown. */
    private static final String UNIT_ID = "ca-app-pub-\\d{16}/\\d{10}";
    /** The error code of a request with an unknown unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private StandInAds() {
    }

    public static boolean isKnownUnit(String adUnitId) {
        return adUnitId != null && adUnitId.matches(UNIT_ID);
    }

    public static LoadAdError unknownUnit(String adUnitId) {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Unknown ad unit id: " + adUnitId);
    }

    /** Plays a full-screen ad: the callback hears it shown now and dismissed on the main thread. */
    public static void showFullScreen(FullScreenContentCallback callback) {
        if (callback == null) return;
        callback.onAdShowedFullScreenContent();
        // Dismisses on the next main-thread turn without waiting for the user, who closes the ad
        // in the SDK.
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissedFullScreenContent);
    }
}
