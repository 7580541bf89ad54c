/*
 * Waits for a TEST ad load to report back, then either shows the cached result as a full-screen ad
 * or skips it. A result is shown only while the activity is resumed and its loadSourceType is
 * "oMark" (app-open) or "iMark" (interstitial). The LoadCallback set on a shown ad carries the
 * same restart-and-continue lambda that the skipping paths run right away, so both routes end in
 * SecurityLoadContinuation.
 */
package app.ui.async

import androidx.lifecycle.lifecycleScope
import app.adloader.LoadBuild
import app.adloader.PageState
import app.adloader.ServerManager
import app.adloader.LoadCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.taldera.secure.applock.unlimited.ui.SecurityActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Each path that shows nothing restarts the TEST load and relaunches SecurityLoadContinuation on
 * the main thread, so the flow goes on with or without an ad.
 */
suspend fun loadSecurityState(activity: SecurityActivity) {
    // wait for the ad load (4s limit), bounded by an overall 10s timeout
    withTimeout(10_000L) {
        // If the load callback never fires, withTimeout throws a TimeoutCancellationException
        // after 10 s and the code below is not reached.
        suspendCancellableCoroutine<Unit> { continuation ->
            LoadBuild.loadWithTimeout(PageState.TEST, 4000) {
                continuation.resume(Unit)
            }
        }
    }
    val state = PageState.TEST
    val loadResult = ServerManager.findConnectionByState(state)
    if (loadResult == null) {
        LoadBuild.startLoad(state)
        activity.lifecycleScope.launch(Dispatchers.Main) { SecurityLoadContinuation(activity, null).invokeSuspend(Unit) }
    } else {
        // In this branch and the not-resumed one, the result stays in ServerManager.
        if (activity.resumed) {
            // Removed before showing so that a later TEST lookup cannot return the same ad.
            ServerManager.removeConnection(loadResult)
            val callback = LoadCallback(state, {
                LoadBuild.startLoad(state)
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    SecurityLoadContinuation(activity, null).invokeSuspend(Unit)
                }
            })
            val mark = loadResult.loadData.loadSourceType
            if ("oMark" == mark) {
                // The nullable cast lets a null loadAd take the skip path, but an object of
                // another type throws ClassCastException.
                val ad = loadResult.loadAd as AppOpenAd?
                if (ad == null) {
                    LoadBuild.startLoad(state)
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        SecurityLoadContinuation(activity, null).invokeSuspend(Unit)
                    }
                } else {
                    ad.setFullScreenContentCallback(callback)
                    ad.show(activity)
                }
            } else if ("iMark" == mark) {
                val ad = loadResult.loadAd as InterstitialAd?
                if (ad == null) {
                    LoadBuild.startLoad(state)
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        SecurityLoadContinuation(activity, null).invokeSuspend(Unit)
                    }
                } else {
                    ad.setFullScreenContentCallback(callback)
                    ad.show(activity)
                }
            } else {
                LoadBuild.startLoad(state)
                activity.lifecycleScope.launch(Dispatchers.Main) { SecurityLoadContinuation(activity, null).invokeSuspend(Unit) }
            }
        } else {
            LoadBuild.startLoad(state)
            activity.lifecycleScope.launch(Dispatchers.Main) { SecurityLoadContinuation(activity, null).invokeSuspend(Unit) }
        }
    }
}
