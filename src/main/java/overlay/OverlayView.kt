/*
 * Built entirely in code with no layout file: a centered white column holding a prompt and a
 * square PatternLockView. The square is three quarters of the screen width wide, so 810 px on a
 * 1080 px screen.
 */
package overlay

import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.adloader.Prefs
import com.itsxtt.patternlock.PatternLockView
import com.taldera.secure.applock.unlimited.service.ApplicationService

/**
 * The lock that MonitoringLoop puts over a locked app: it asks for the stored pattern, and the
 * right one removes it through the service's hideOverlay.
 */
class OverlayView(service: ApplicationService) : LinearLayout(service) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        addView(TextView(context).apply {
            text = "Draw your unlock pattern"
            setTextColor(Color.BLACK)
            textSize = 20f
        })
        val size = resources.displayMetrics.widthPixels * 3 / 4
        addView(PatternLockView(context).apply {
            setOnPatternListener(object : PatternLockView.OnPatternListener {
                override fun onStarted() {}

                override fun onProgress(ids: ArrayList<Int>) {}

                override fun onComplete(ids: ArrayList<Int>): Boolean {
                    // The drawn cell ids are compared through ArrayList.toString, so the stored
                    // password has to be in exactly that form, such as "[0, 4, 8]". A wrong
                    // pattern changes nothing here, and the result goes back to the view.
                    val right = ids.toString() == Prefs.getLockPassword()
                    if (right) {
                        service.hideOverlay()
                    }
                    return right
                }
            })
        }, LayoutParams(size, size))
    }
}
