/*
 * Records which pop-up offer the user took, as one int under the caller's key in a swa_v_click_pop
 * event, before handing control to the activity's connect flow.
 */
package app.ui.base

import android.os.Bundle
import app.adloader.AnalyticsLogger

/**
 * The guide pop-up's VIP action: the choice is logged and the connect flow opens.
 */
object AdHelper {
    /** Event parameter naming the pop-up offer that was taken. */
    const val KEY_DATE_ALL = "date_all"

    @JvmStatic
    fun intoVIP(key: String, value: Int, activity: BaseActivity<*>) {
        AnalyticsLogger.instance.logEvent("swa_v_click_pop", Bundle().apply { putInt(key, value) })
        activity.finishConnectFlow()
    }
}
