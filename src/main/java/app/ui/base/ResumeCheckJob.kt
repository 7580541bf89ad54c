/*
 * Waits 180 ms, then acts only if the activity is still resumed, choosing by the model value from
 * Prefs. Model 1 shows a guide dialog once per raise of App.showGuidePopup, only when the swa type
 * and install-referrer checks pass and the activity is not ConnectActivity; its OK button hands
 * off to AdHelper.intoVIP. Model 2 consumes App.resumeConnect and either readies ConnectActivity
 * or finishes the connect flow elsewhere. Any other model value does nothing.
 */
package app.ui.base

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatTextView
import com.taldera.secure.applock.unlimited.App
import com.taldera.secure.applock.unlimited.ui.ConnectActivity
import com.safewifi.applock.connection.easy.protect.R
import kotlinx.coroutines.delay
import app.adloader.AnalyticsLogger
import app.adloader.Prefs
import app.adloader.SwaReferrerTracker

suspend fun BaseActivity<*>.resumeCheck() {
    delay(180)
    // Rechecked after the pause, so an activity that stopped being resumed during the 180 ms shows
    // nothing.
    if (!resumed) return
    when (Prefs.getSwaModel()) {
        1 -> {
            if (!App.showGuidePopup) return
            // The flag is cleared before the type and referrer checks. It is spent even when no
            // dialog appears, for example with swa type 3 and a referrer other than facebook or
            // fb4a.
            App.showGuidePopup = false
            // The guide pop-up is shown only for the matching swa type
            if (Prefs.getSwaType() == 1 ||
                (Prefs.getSwaType() == 2 && SwaReferrerTracker.hasKnownReferrer()) ||
                (Prefs.getSwaType() == 3 && SwaReferrerTracker.matchesAnyIgnoreCase(
                    SwaReferrerTracker.getInstallReferrer(), "facebook", "fb4a"
                ))
            ) {
                // ConnectActivity never gets the dialog, yet the flag above is already cleared.
                if (this !is ConnectActivity) {
                    AnalyticsLogger.logEventWithDefaults(AnalyticsLogger.instance, "swa_v_show_pop", null, 2)
                    val inflate = layoutInflater.inflate(R.layout.pop_guide, null, false)
                    val dialog = AlertDialog.Builder(this)
                        .setView(inflate)
                        .create()
                    // Outside touches do not close it, so only the two buttons and the key
                    // listener below dismiss it.
                    dialog.setCanceledOnTouchOutside(false)
                    inflate.findViewById<AppCompatTextView>(R.id.tv_ok).setOnClickListener {
                        dialog.dismiss()
                        AdHelper.intoVIP(AdHelper.KEY_DATE_ALL, 555, activity = this)
                    }
                    inflate.findViewById<AppCompatTextView>(R.id.tv_later).setOnClickListener {
                        dialog.dismiss()
                    }
                    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // Back or Home is handled on key release by dismissing and consuming the
                    // event. Other keys and key-down events return false, leaving the default
                    // handling.
                    dialog.setOnKeyListener { _, keyCode, event ->
                        if (event.action == KeyEvent.ACTION_UP) {
                            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
                                dialog.dismiss()
                                return@setOnKeyListener true
                            }
                        }
                        return@setOnKeyListener false
                    }
                    dialog.show()
                    // The shown dialog is kept in the activity's dialog field.
                    this.dialog = dialog
                }
            }
        }

        2 -> {
            if (!App.resumeConnect) return
            // Cleared first, so each raise of App.resumeConnect triggers one onReady or
            // finishConnectFlow.
            App.resumeConnect = false
            if (this is ConnectActivity) {
                onReady()
            } else {
                finishConnectFlow()
            }
        }
    }
}
