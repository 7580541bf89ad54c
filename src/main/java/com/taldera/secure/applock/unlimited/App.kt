/*
 * Runs once per process. onCreate publishes the instance first, so anything reading
 * App.getInstance finds it set; ServiceController is one such reader, and a read before onCreate
 * throws because the property is lateinit. It then parses the bundled JSON asset and hands it out,
 * installs the lifecycle callbacks, and launches the two fetchers on the IO dispatcher without
 * waiting for them. The callbacks count started activities to tell a real return from the
 * background apart from moving between screens. They turn such a return into one-shot static flags
 * that screens consume.
 */
package com.taldera.secure.applock.unlimited

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.adloader.ActivityStack
import app.adloader.GoogleAdInfoFetcher
import app.adloader.Prefs
import app.adloader.PublicIpFetcher
import app.adloader.ServerManager
import app.adloader.SwaReferrerTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The application: feeds the shipped configuration to ServerManager and Prefs, starts the
 * device-info fetchers and the install-referrer query, and keeps ActivityStack and the return flags
 * from the activity lifecycle.
 */
class App : Application() {

    companion object {
        /** The shipped server, country and ad configuration, read at start. */
        const val CONFIG_ASSET = "app_config.json"

        @JvmStatic
        lateinit var instance: App

        /** Set before the app sends the user to a system screen; that return raises no flag. */
        @JvmField
        var systemScreenOpened = false

        /**
         * Raised at start, so the main screen places the HOME ad on its first open, and on a return
         * to the foreground: screens reload their native ad once.
         */
        @JvmField
        var reloadNativeAd = false

        /** Raised on a return to the foreground: resumeCheck may show the guide pop-up once. */
        @JvmField
        var showGuidePopup = false

        /** Raised on a return to the foreground: resumeCheck resumes the connect flow once. */
        @JvmField
        var resumeConnect = false
    }

    /**
     * Counts activities between onStart and onStop. It stays above 0 while switching screens,
     * because the next activity starts before the previous one stops.
     */
    private var started = 0
    private var wentBackground = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        reloadNativeAd = true
        // Every key applyConfig reads is required: a missing "servers", "countries", "swaModel" or
        // "swaType" makes JSONObject throw here and aborts startup.
        applyConfig(assets.open(CONFIG_ASSET).bufferedReader().use { it.readText() })
        registerActivityLifecycleCallbacks(Lifecycle())
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO, block = GoogleAdInfoFetcher(null) as suspend CoroutineScope.() -> Unit)
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO, block = PublicIpFetcher(null) as suspend CoroutineScope.() -> Unit)
        SwaReferrerTracker.fetch(this)
    }

    /** Feeds a configuration to ServerManager and keeps its swaModel and swaType in Prefs. */
    fun applyConfig(config: String) {
        val json = JSONObject(config)
        ServerManager.instance.applyServerConfig(
            json.getJSONArray("servers").toString(),
            json.getJSONArray("countries").toString()
        )
        // loadPageLists gets the whole configuration text, not a sub-object.
        ServerManager.instance.loadPageLists(config)
        Prefs.setSwaModel(json.getInt("swaModel"))
        Prefs.setSwaType(json.getInt("swaType"))
    }

    private inner class Lifecycle : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityStack.activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Trace: launch starts A (0→1, wentBackground still false, no flags). Home stops A
            // (1→0, wentBackground set). Reopening starts A (0→1) and raises the three flags.
            // systemScreenOpened is not cleared here, so every return stays silent while it is
            // true.
            if (started++ == 0 && wentBackground) {
                wentBackground = false
                if (!systemScreenOpened) {
                    reloadNativeAd = true
                    showGuidePopup = true
                    resumeConnect = true
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) wentBackground = true
        }

        override fun onActivityDestroyed(activity: Activity) {
            ActivityStack.remove(activity)
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
