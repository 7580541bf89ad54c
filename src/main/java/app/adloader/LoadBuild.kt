/*
 * Walks a state's loadList one entry at a time, moving on only when a load fails, and adds the
 * first loaded ad to ServerManager.connections. The loading set marks a walk in progress from
 * startLoad until an ad is kept or the list runs out; isLoading and LoadResultDelayCoroutine poll
 * it, and loadWithTimeout pairs a start with that poll.
 */
package app.adloader

import app.model.LoadBean
import app.model.LoadResultBean
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.taldera.secure.applock.unlimited.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the ads of each page state: the entries of the state's loadList are tried in their queue
 * order ("oMark" open ad, "iMark" interstitial, any other type a native ad) until one loads, and
 * that one is kept in ServerManager.connections for the page to show.
 */
object LoadBuild {
    /** States with a load in flight. */
    private val loading: MutableSet<PageState> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun isLoading(state: PageState): Boolean = state in loading

    @JvmStatic
    fun loadAllStates() {
        PageState.values().forEach { startLoad(it) }
    }

    /**
     * Starts a load unless one is in flight, a fresh result is already kept, or a daily limit has
     * been reached.
     */
    @JvmStatic
    fun startLoad(state: PageState) {
        // An empty list, a reached limit or a walk already running for this state all return
        // before anything is marked.
        if (state.loadList.isEmpty() || limitReached() || state in loading) return
        if (ServerManager.findConnectionByState(state) != null) return
        loading.add(state)
        // The walk runs over a copy, so a list changed meanwhile does not shift the remaining
        // entries.
        loadEntry(state, ArrayList(state.loadList), 0)
    }

    /**
     * Starts a load and calls callback once a result is kept or the load has ended, or after
     * timeoutMillis when that is above 0.
     */
    @JvmStatic
    fun loadWithTimeout(state: PageState, timeoutMillis: Long, callback: () -> Any?) {
        startLoad(state)
        // Runs on the main thread; the callback fires at the first 100 ms step where the load has
        // ended or a result is kept. With timeoutMillis 3000, a load ending after 1200 ms calls it
        // at about 1300 ms, and one that never ends calls it at 3000 ms.
        GlobalScope.launch(Dispatchers.Main) {
            if (timeoutMillis > 0) {
                withTimeoutOrNull(timeoutMillis) { LoadResultDelayCoroutine(state) {} }
            } else {
                LoadResultDelayCoroutine(state) {}
            }
            callback()
        }
    }

    /**
     * A -1 in either stored counter switches the limit off; otherwise reaching either limit stops
     * new loads, e.g. 5 shows against a showLimit of 5.
     */
    private fun limitReached(): Boolean = Prefs.getShowState() != -1 && Prefs.getClick() != -1 &&
            (Prefs.getShowState() >= AdLimits.showLimit || Prefs.getClick() >= AdLimits.clickLimit)

    private fun loadEntry(state: PageState, list: List<LoadBean>, index: Int) {
        if (index >= list.size) {
            loading.remove(state)
            return
        }
        val entry = list[index]
        val next = { loadEntry(state, list, index + 1) }
        val keep: (Any) -> Unit = { ad ->
            ServerManager.connections.add(LoadResultBean(ad, state, entry, 0L, 8))
            loading.remove(state)
        }
        val context = App.instance
        val request = AdRequest.Builder().build()
        when (entry.loadSourceType) {
            "oMark" -> AppOpenAd.load(context, entry.loadSourceId, request,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) = keep(ad)
                    override fun onAdFailedToLoad(error: LoadAdError) = next()
                })
            "iMark" -> InterstitialAd.load(context, entry.loadSourceId, request,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) = keep(ad)
                    override fun onAdFailedToLoad(error: LoadAdError) = next()
                })
            else -> AdLoader.Builder(context, entry.loadSourceId)
                .forNativeAd { keep(it) }
                .withAdListener(object : AdListener() {
                    // Only native ads are counted here; the open and interstitial callbacks above
                    // count nothing.
                    override fun onAdFailedToLoad(error: LoadAdError) = next()
                    override fun onAdImpression() = AdLimits.countShow()
                    override fun onAdClicked() = AdLimits.countClick()
                })
                .build()
                .loadAd(request)
        }
    }
}
