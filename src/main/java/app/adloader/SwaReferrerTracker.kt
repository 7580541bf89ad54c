/*
 * Stores the install referrer once in Prefs and answers questions about it from there. fetch
 * returns at once when a value is stored; otherwise the client connects, and on success the
 * referrer string is committed.
 */
package app.adloader

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * The install referrer ("install tackle"), asked once from the store's install-referrer service
 * and kept in Prefs; resumeCheck reads it to decide whether the guide pop-up is shown.
 */
object SwaReferrerTracker {
    private const val KEY = "installTackle"

    @JvmStatic
    fun fetch(context: Context) {
        if (getInstallReferrer().isNotEmpty()) return
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    // A failed read is swallowed, leaving nothing stored, so the next fetch tries
                    // again.
                    runCatching {
                        Prefs.editor.putString(KEY, client.installReferrer.installReferrer).commit()
                    }
                }
                // Closed after every setup result, whether successful or not.
                client.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        })
    }

    @JvmStatic
    fun getInstallReferrer(): String = Prefs.prefs.getString(KEY, "") ?: ""

    /** True for a stored referrer that is not the store's organic one. */
    @JvmStatic
    fun hasKnownReferrer(): Boolean =
        getInstallReferrer().let { it.isNotEmpty() && !it.contains("organic", true) }

    /**
     * Case-insensitive substring test; e.g. "Campaign-A" matches "campaign", and passing no words
     * gives false.
     */
    @JvmStatic
    fun matchesAnyIgnoreCase(value: String, vararg words: String): Boolean =
        words.any { value.contains(it, true) }
}
