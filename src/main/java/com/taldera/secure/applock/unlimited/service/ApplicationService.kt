/*
 * Runs as a foreground service that starts a monitoring coroutine on the main thread, passing it
 * the service, and prepares window parameters for a full-screen overlay. The notification channel
 * is created before startForeground posts its notification. hideOverlay removes the overlay, and
 * onDestroy stops the loop.
 */
package com.taldera.secure.applock.unlimited.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import com.safewifi.applock.connection.easy.protect.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.monitoring.MonitoringLoop
import overlay.OverlayView

class ApplicationService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    lateinit var manager: WindowManager

    var overlayView: OverlayView? = null
    lateinit var overlayParams: WindowManager.LayoutParams
    /**
     * Guards hideOverlay, so removeViewImmediate runs only while this is true and repeated calls
     * don't remove the view twice.
     */
    var overlayAdded = false
    var tag = ""
    /** The monitoring loop, cancelled when the service is destroyed */
    var monitorJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        manager = getSystemService(WINDOW_SERVICE) as WindowManager

        // The overlay is full-screen and translucent. FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL
        // leave key focus, and touches outside the view, to the windows below.
        // TYPE_APPLICATION_OVERLAY is used from Android O on, and TYPE_PHONE before that.
        overlayParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            , PixelFormat.TRANSLUCENT)


        // GlobalScope is not tied to the service's lifetime, so the job is kept here and cancelled
        // in onDestroy.
        monitorJob = GlobalScope.launch(Dispatchers.Main) {
            MonitoringLoop(this@ApplicationService)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel("xx1112", "xx1112", NotificationManager.IMPORTANCE_HIGH)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Creation is skipped when a channel with this id already exists.
            if (notificationManager.getNotificationChannel("xx1112") == null) {
                notificationManager.createNotificationChannel(mChannel)

            }
        }

        var mBuilder = NotificationCompat.Builder(this, "xx1112")
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_foreground)
        mBuilder.setContentTitle(getString(R.string.app_name))
        mBuilder.setContentText("Running")

        val notification = mBuilder.build()
        // Posts the notification and makes this a foreground service.
        startForeground(15252, notification)
    }

    fun hideOverlay() {
        // Locking on the service makes the check, the reset of overlayAdded and the removal one
        // step.
        synchronized(this) {
            if (overlayAdded) {
                overlayAdded = false
                manager.removeViewImmediate(overlayView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        monitorJob?.cancel()
    }
}
