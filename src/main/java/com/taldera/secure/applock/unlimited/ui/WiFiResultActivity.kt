/*
 * Shows a result screen for the connected Wi-Fi network and offers a path on to SecurityActivity.
 * initViews binds MessageViewModel to the layout, builds two findings rows from SecurityHelper's
 * secured check, and fills the view model's observable fields with values read from WifiManager's
 * connection info and scan results. onResume then rewrites loading, title and subtitle from
 * ServerManager's connection state, replacing any loading value set from scan results.
 * checkLocationAndProceed asks for fine location first, and onRequestPermissionsResult calls it
 * again once that permission is granted.
 */
package com.taldera.secure.applock.unlimited.ui

import app.adapter.ConnectListAdapter
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.base.ActivityClickListener
import app.ui.base.BaseActivity
import app.databinding.WifiResultBinding
import com.safewifi.applock.connection.easy.protect.R
import app.ui.async.WiFiResultClickListener
import app.model.WiFiResultBean
import app.adloader.SecurityHelper
import app.adloader.ServerManager
import app.lock.viewmodel.MessageViewModel

class WiFiResultActivity : BaseActivity<WifiResultBinding>() {

    /**
     * Inflates activity_wi_fi_result with no parent and without attaching it, returning the
     * binding to BaseActivity.
     */
    override fun createBinding(): WifiResultBinding {
        val binding: WifiResultBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_wi_fi_result, null, false)
        return binding
    }

    /**
     * 引入MessageViewModel
     */
    private val viewModel by viewModels<MessageViewModel>()
    /**
     * Evaluated once, on first use in initViews, and reused for both the row texts and
     * adapter.secured, so a later network change is not picked up on this screen.
     */
    private val wifiSecured by lazy { SecurityHelper.isCurrentWifiSecured(this) }
    /**
     * Accessing this before initViews assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ConnectListAdapter
    override fun initViews() {
        (binding as WifiResultBinding).setWifiResultModel(viewModel)
        val list = ArrayList<WiFiResultBean>()

        // The findings follow the check of the connected network's scan result; loading is only
        // set further down.
        if (wifiSecured) {
            list.add(WiFiResultBean("Private data may be safe", ""))
            list.add(WiFiResultBean("Paid data may be safe", ""))
        } else {
            list.add(WiFiResultBean("Private data may be subject to scrutiny", "Do not use related applications in this wifi environment"))
            list.add(WiFiResultBean("Paid data may be subject to surveillance", "Do not use related applications in this wifi environment"))
        }
        adapter = ConnectListAdapter(list)
        (binding as WifiResultBinding).setConnectAdapter(adapter)
        // The flag is set after the adapter is bound, so notifyDataSetChanged is needed to redraw
        // the rows with it.
        adapter.secured = wifiSecured
        adapter.notifyDataSetChanged()
        (binding as WifiResultBinding).backIcon.setOnClickListener(
            WiFiResultClickListener(
                this,
                0
            )
        )

        (binding as WifiResultBinding).titleView.setOnClickListener(ActivityClickListener(this))



        (binding as WifiResultBinding).subtitleView.setOnClickListener(
            WiFiResultClickListener(
                this,
                1
            )
        )

        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = wifiManager.connectionInfo


        // The link speed is only exposed through WifiInfo.toString()
        val infoText = info.toString()
        // Comma-separated fields are matched one by one, so a value that itself contains a comma
        // ends up spread over several fields.
        val fields = infoText.split(",")


        for (str in fields) {
            // The case-insensitive match also hits "Max Supported Tx Link speed", which comes later,
            // so the loop stops at the first matching field.
            if (str.contains("Tx Link speed",true)) {
                // For " Tx Link speed: 72 Mbps" the split gives [" Tx Link speed", " 72 Mbps"],
                // and the hint becomes " 72 Mbps" with its leading space kept.
                var split = str.split(":")
                if (split.size > 1)  {
                    viewModel.hint.set(split[1])
                } else {
                    viewModel.hint.set(
                        str.replace("Max Supported Tx Link speed:", "")
                            .replace("Tx Link speed:", "")
                    )
                }
                break
            }
        }


        val scanResults = wifiManager.scanResults
        val ssid = info.ssid
        for (scanResult in scanResults) {
            // Scan results with an empty SSID are skipped; if several results match, the last one
            // decides loading.
            if (scanResult.SSID.isNotEmpty()) {
                if (scanResult.SSID == ssid) {
                    val capabilities = scanResult.capabilities
                    // The match is case-insensitive on the capabilities string, so
                    // "[WPA2-PSK-CCMP][ESS]" sets loading to true and "[ESS]" sets it to false.
                    viewModel.loading.set(capabilities.contains(
                        "WPS", true
                    ) || capabilities.contains("WEP", true) || capabilities.contains("PSK", true))
                }
            }
        }
        // Removes the quote characters, so "\"Home\"" is shown as Home.
        viewModel.subtitle.set(ssid.replace("\"", ""))
        val ip = info.ipAddress


        // The IPv4 address is stored with its first octet in the lowest byte
        viewModel.message.set(
            StringBuffer().append(ip and 0xFF).append(".").append(ip shr 8 and 0xFF).append(".")
                .append(ip shr 16 and 0xFF).append(".").append(ip shr 24 and 0xFF).toString()
        )
        // Without fine location granted, buttonText is left unchanged.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val macAddress = info.macAddress
            viewModel.buttonText.set(macAddress)
        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from another screen refreshes the texts for the
        // current ServerManager state.
        if (!ServerManager.isConnected()) {
            viewModel.loading.set(false)
            (binding as WifiResultBinding).subtitleView.visibility = View.VISIBLE
            (binding as WifiResultBinding).subtitleView.text = "TO Connect VPN"

            if (viewModel.title.get() !== "Public networks with little or no security, you can connect VPN  to get your mobile protected") {
                viewModel.title.set("Public networks with little or no security, you can connect VPN  to get your mobile protected")
            }
        } else {
            viewModel.loading.set(true)

            // A nonzero currentIndex shows the "TO Connect Smart VPN" prompt, and index 0 hides
            // the subtitle entirely.
            if (ServerManager.currentIndex != 0) {
                (binding as WifiResultBinding).subtitleView.visibility = View.VISIBLE
                (binding as WifiResultBinding).subtitleView.text = "TO Connect Smart VPN"
            } else {
                (binding as WifiResultBinding).subtitleView.visibility = View.GONE
            }
            if (viewModel.title.get() !== "The network with safety and privacy") {
                viewModel.title.set("The network with safety and privacy")
            }
        }
    }

    /**
     * The checks run in order: permission, then Wi-Fi readiness, then navigation. After a
     * permission request it returns and waits for onRequestPermissionsResult.
     */
    fun checkLocationAndProceed() {

        if (!SecurityHelper.hasLocationPermission(this)) {
            ActivityCompat.requestPermissions(this, arrayOf( Manifest.permission.ACCESS_FINE_LOCATION), 100)
            return
        }
        if (!SecurityHelper.checkWifiReady(this)) return
        SecurityHelper.startActivityAndFinish(this, SecurityActivity::class.java)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code and grant results are ignored. The permission is re-read directly, and
        // a denial leaves the screen as it is.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            checkLocationAndProceed()
        }
    }
}
