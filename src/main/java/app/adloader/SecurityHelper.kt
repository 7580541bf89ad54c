/*
 * Gates the Wi-Fi security check and the app-lock screen behind the permissions and system
 * settings they need, using dialogs and screen launches. startSecurityCheck checks fine-location
 * permission first, then checkWifiReady, and only when both pass does it start the TEST load and
 * open SecurityActivity. ensureUsageAccess does the same with usage access before opening
 * LockActivity. Each refusal path ends in showDialog, and the dialog buttons that leave for a
 * system settings screen first set App.systemScreenOpened to true.
 */
package app.adloader

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.Settings
import android.widget.Toast
import com.taldera.secure.applock.unlimited.App
import com.taldera.secure.applock.unlimited.ui.ConnectActivity
import com.taldera.secure.applock.unlimited.ui.LockActivity
import com.taldera.secure.applock.unlimited.ui.SecurityActivity
import app.ui.async.ChoiceDialogClickListener
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * No-op default for showDialog's positive button, so a dialog can be shown without passing an
 * action.
 */
object EmptyPositiveAction : () -> Unit {
    override fun invoke() {}
}

/**
 * No-op default for showDialog's negative button.
 */
object EmptyNegativeAction : () -> Unit {
    override fun invoke() {}
}

object SecurityHelper {

/**
 * Builds the dialog, then sets both buttons on the created dialog, each wrapped in
 * ChoiceDialogClickListener with its own lambda, and shows it right away.
 */
@JvmStatic
fun showDialog(
    activity: Activity,
    title: String = "Tips",
    message: String?,
    agree: String = "Yes",
    cancel: String = "No",
    positive: () -> Unit = EmptyPositiveAction,
    negative: () -> Unit = EmptyNegativeAction
): Unit = with(AlertDialog.Builder(activity)) {
    setTitle(title)
    setMessage(message)
    // Back presses and outside touches don't close it, so the user must choose one of the two
    // buttons.
    setCancelable(false)
    create().apply {
        setButton(AlertDialog.BUTTON_POSITIVE, agree, ChoiceDialogClickListener(positive))
        setButton(AlertDialog.BUTTON_NEGATIVE, cancel, ChoiceDialogClickListener(negative))
        show()
    }
}

@JvmStatic
fun openConnectActivity(activity: Activity) {
    // The index is reset on every launch, before ConnectActivity starts with the isOpen extra set
    // to true.
    ServerManager.currentIndex = 0
    activity.startActivity(
        Intent(
            activity,
            ConnectActivity::class.java
        ).putExtra("isOpen", true)
    )
}

/**
 * When shouldShowRequestPermissionRationale returns true, the user is sent to the app settings.
 * Otherwise fine location is requested. With permission and Wi-Fi ready, the TEST load starts and SecurityActivity opens.
 */
@JvmStatic
fun startSecurityCheck(activity: Activity) {
    if (!hasLocationPermission(activity)) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                "android.permission.ACCESS_FINE_LOCATION"
            )
        ) {
            showDialog(activity, message = "Please enable location permission manually", positive = {
                App.systemScreenOpened = true
                runCatching {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        ).apply {
                            data = Uri.fromParts(
                                "package",
                                activity.packageName,
                                null
                            )
                        })
                }
            })
        } else {
            // The result comes back to the activity's onRequestPermissionsResult with request code
            // 100, so the check has to be started again from there once the permission is granted.
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    "android.permission.ACCESS_FINE_LOCATION"
                ), 100
            )
        }
    } else {
        // checkWifiReady already shows its own toast or dialog when it fails, so this returns with
        // nothing more to do.
        if (!checkWifiReady(activity)) return
        LoadBuild.startLoad(PageState.TEST)
        startActivity(activity, SecurityActivity::class.java)
    }
}

@JvmStatic
fun checkWifiReady(activity: Activity): Boolean {
    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // If there is no active network or no capabilities, the safe call gives null and "== true"
    // treats that as no Wi-Fi.
    val hasWifi = connectivityManager.getNetworkCapabilities(
        connectivityManager.getActiveNetwork()
    )?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    return if (!hasWifi) {
        Toast.makeText(activity, "Please connect to WIFI", Toast.LENGTH_SHORT).show()
        false
    } else if (!isLocationEnabled(activity)) {
        showDialog(activity,
            message = "Check WIFI security requires location permission, go to open",
            positive = { activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) })
        false
    } else {
        true
    }
}

@JvmStatic
fun isLocationEnabled(activity: Activity): Boolean {
    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider counts, so a device with network location on but GPS off is reported
    // as disabled.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

@JvmStatic
fun hasLocationPermission(activity: Activity): Boolean {
    return ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
}

@JvmStatic
fun isCurrentWifiSecured(activity: Activity): Boolean {
    val wifiManager =
        activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // The connected SSID comes wrapped in quotes, so "\"Home\"" is stripped to Home before it is
    // compared with each scan result.
    val connectionInfo = wifiManager.connectionInfo
    for (scanResult in wifiManager.scanResults) {
        // Scan results with an empty SSID are skipped. The first match decides the result, and
        // later entries with the same SSID are never checked.
        if (scanResult.SSID.isNotEmpty() && scanResult.SSID == connectionInfo.ssid.replace(
                "\"",
                ""
            )
        ) {
            val capabilities = scanResult.capabilities
            // The match ignores case. For example, "[WPA2-PSK-CCMP][ESS]" gives true and an open
            // "[ESS]" gives false.
            return capabilities.contains("WPS", true) ||
                    capabilities.contains("WEP", true) || capabilities.contains("PSK", true)
        }
    }
    // Also reached when the connected network does not appear in the scan results.
    return false
}

@JvmStatic
fun hasUsageStatsPermission(context: Context): Boolean {
    return try {
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
        val appOpsManager =
            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // 0 is AppOpsManager.MODE_ALLOWED, so MODE_DEFAULT, ignored or errored modes all count as
        // not granted.
        appOpsManager.checkOpNoThrow(
            "android:get_usage_stats",
            applicationInfo.uid,
            applicationInfo.packageName
        ) == 0
    } catch (e: PackageManager.NameNotFoundException) {
        // Only a missing package is caught, and it counts as no permission.
        false
    }
}

@JvmStatic
fun ensureUsageAccess(
    activity: Activity
) {
    if (!hasUsageStatsPermission(activity)) {
        showDialog(activity, message = "App Lock requires an app to view usage", positive = {
            App.systemScreenOpened = true
            runCatching {
                // Tries the screen for this package first and falls back to the general
                // usage-access list if that launch throws.
                activity.startActivity(
                    Intent(
                        "android.settings.USAGE_ACCESS_SETTINGS",
                        Uri.parse("package:${activity.packageName}")
                    )
                )
            }.getOrElse {
                activity.startActivity(
                    Intent(
                        "android.settings.USAGE_ACCESS_SETTINGS"
                    )
                )
            }
        })
    } else {
        startActivity(activity, LockActivity::class.java)
    }
}

@JvmStatic
fun startActivityAndFinish(
    activity: Activity,
    target: Class<*>?
) {
    activity.startActivity(Intent(activity, target))
    // Finishes the current activity after the new one starts, so it drops off the back stack.
    activity.finish()
}

@JvmStatic
fun startActivity(
    activity: Activity,
    target: Class<*>?
) {
    activity.startActivity(Intent(activity, target))
}
}
