/*
 * Connects a full-screen ad's events to the daily counters and the page's continuation; both
 * ending events run callback, so the page goes on whether or not the ad appeared.
 */
package app.adloader

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows a full-screen ad shown for a page state: its show and clicks are counted against the
 * daily limits, and once it is closed, or cannot be shown, the page's callback runs.
 */
class LoadCallback(val state: PageState, val callback: () -> Unit) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AdLimits.countShow()
    }

    override fun onAdClicked() {
        AdLimits.countClick()
    }

    override fun onAdDismissedFullScreenContent() {
        callback()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        callback()
    }
}
