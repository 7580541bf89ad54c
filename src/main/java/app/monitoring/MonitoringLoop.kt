/*
 * Runs until the coroutine running it is cancelled. Each pass reads the service's shared overlay
 * state (tag, overlayAdded, overlayView) and writes it back, so other code that touches those
 * fields works on the same values. The lock list is read from Prefs afresh every pass, so a change
 * to it is seen within half a second.
 */
package app.monitoring

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import app.adloader.Prefs
import com.taldera.secure.applock.unlimited.service.ApplicationService
import kotlinx.coroutines.delay
import overlay.OverlayView

private const val CHECK_INTERVAL_MS = 500L
private const val LOOK_BACK_MS = 10_000L

/**
 * ApplicationService's loop. Twice a second it reads from the usage events which app came to the
 * front last within the past ten seconds. When that app is in Prefs.openLock, OverlayView goes on
 * screen through the service's manager and overlayParams; tag keeps the app the overlay was put up
 * for, so an app that was just unlocked is not locked again until another app has come to the
 * front. An app that is not locked coming to the front takes a standing overlay away.
 */
suspend fun MonitoringLoop(service: ApplicationService) {
    val usageStats = service.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    while (true) {
        val now = System.currentTimeMillis()
        // front is reset each pass, and the last MOVE_TO_FOREGROUND in the window wins. With no
        // such event in the past ten seconds, front stays null and nothing changes.
        var front: String? = null
        // The end is exclusive: now + 1 takes in an event of this very millisecond.
        val events = usageStats.queryEvents(now - LOOK_BACK_MS, now + 1)
        // One Event object is reused and refilled by each getNextEvent call.
        val event = UsageEvents.Event()
        while (events.getNextEvent(event)) {
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                front = event.packageName
            }
        }
        if (front != null) {
            // Matches the name followed by a comma, ignoring case. For example, with openLock
            // "com.a,com.b,", front "com.b" finds "com.b," while "com.c" does not.
            if (!Prefs.getOpenLock().contains("$front,", true)) {
                // Clearing tag lets the app that was last locked be locked again the next time it
                // comes to the front.
                service.tag = ""
                service.hideOverlay()
            } else if (front != service.tag && !service.overlayAdded) {
                service.tag = front
                service.overlayView = OverlayView(service)
                service.manager.addView(service.overlayView, service.overlayParams)
                service.overlayAdded = true
            }
        }
        // This is also the point where cancellation ends the loop.
        delay(CHECK_INTERVAL_MS)
    }
}
