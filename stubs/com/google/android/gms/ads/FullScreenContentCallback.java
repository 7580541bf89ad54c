// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (mobile-ads SDK, not served by
// any registry): told when a full-screen ad is shown, dismissed, clicked or fails to show.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdClicked() {
    }
}
