/*
 * Lists the chosen servers and loads a native ad for the connect-list page. Tapping a server while
 * connected asks for confirmation in a dialog. Otherwise the choice goes straight to
 * ConnectActivity.modeCallback and the screen closes. The ad loads once in initViews, and again on
 * resume when App.reloadNativeAd has been set.
 */
package com.taldera.secure.applock.unlimited.ui

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import adapter.ChoiceAdapter
import app.adloader.LoadBuild
import app.adloader.PageState
import app.adloader.ServerManager
import app.ui.async.ActivityClickListener
import app.ui.async.ChoiceConnectClickListener
import app.ui.async.ChoiceViewRefresher
import app.ui.async.DialogDismissListener
import app.ui.base.BaseActivity
import com.taldera.secure.applock.unlimited.App
import com.safewifi.applock.connection.easy.protect.R
import app.databinding.ActivityChoiceBinding
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.SmartBean
import refresh.ChoiceRefreshListener

class ChoiceActivity : BaseActivity<ViewDataBinding>() {

    /**
     * Any NativeAd stored here is destroyed in onDestroy.
     */
    @JvmField var disposable: NativeAd? = null

    /**
     * Copies ServerManager.chosenServers once, when the activity is constructed. Later changes to
     * that list do not reach this one.
     */
    @JvmField val items = ArrayList<SmartBean>().apply {
        addAll(ServerManager.chosenServers)
    }
    lateinit var adapter: ChoiceAdapter

    override fun createBinding(): ViewDataBinding {
        return ActivityChoiceBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        LoadBuild.startLoad(PageState.CONNECT_LIST)

        (getBinding() as ActivityChoiceBinding).actionButton.setOnClickListener(ActivityClickListener(this))

        adapter = ChoiceAdapter(items) {
            // Switching servers while connected needs confirmation. Yes hands the tapped item to
            // ChoiceConnectClickListener, and No only dismisses. setCancelable(false) stops the
            // dialog from closing on back or an outside tap.
            if (ServerManager.isConnected()) {
                AlertDialog.Builder(this@ChoiceActivity)
                    .setTitle("Tips")
                    .setMessage(this.getString(R.string.select_content))
                    .setCancelable(false)
                    .create().apply {
                        setButton(DialogInterface.BUTTON_POSITIVE, "Yes", ChoiceConnectClickListener(this@ChoiceActivity, it))
                        setButton(DialogInterface.BUTTON_NEGATIVE, "No", DialogDismissListener())
                        show()
                    }
            } else {
                // When not connected, the tapped item is passed to ConnectActivity.modeCallback
                // and this screen closes.
                ConnectActivity.modeCallback(it)
                finish()
            }
        }

        (getBinding() as ActivityChoiceBinding).setAdapter(adapter)

        (getBinding() as ActivityChoiceBinding).refreshLayout.setOnRefreshListener(ChoiceRefreshListener(this))

        // App.reloadNativeAd is cleared before the first load. onResume reloads only when something has
        // set it back to true.
        App.reloadNativeAd = false
        LoadBuild.loadWithTimeout(PageState.CONNECT_LIST, 0L, ChoiceViewRefresher(PageState.CONNECT_LIST, this))
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (App.reloadNativeAd) {
            lifecycleScope.launch {
                // The delay runs in lifecycleScope, so the reload is cancelled if the activity is
                // destroyed first. The flag is cleared before loading, so each time it is set,
                // only one reload follows.
                delay(300)
                App.reloadNativeAd = false
                LoadBuild.loadWithTimeout(PageState.CONNECT_LIST, 0L, ChoiceViewRefresher(PageState.CONNECT_LIST, this@ChoiceActivity))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable?.destroy()
    }
}
