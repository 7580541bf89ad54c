/*
 * Shows the connection status bound to ConnectionStatusViewModel and loads a native ad for the
 * connect-result page. The ad loads once from initViews, and again on resume only when
 * App.reloadNativeAd was set. Any NativeAd stored in disposable is destroyed along with the
 * activity.
 */
package com.taldera.secure.applock.unlimited.ui

import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.adloader.LoadBuild
import app.adloader.PageState
import app.ui.async.ConnectResultInflateBlock
import app.ui.base.ActivityClickListener
import app.ui.base.BaseActivity
import com.taldera.secure.applock.unlimited.App
import app.databinding.ConnectItemBindingBase
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lock.viewmodel.ConnectionStatusViewModel

class ConnectResultActivity : BaseActivity<ViewDataBinding>() {
    @JvmField var disposable: NativeAd? = null
    /**
     * viewModels() scopes this to the activity, so it survives configuration changes. It is handed
     * to the binding in initViews.
     */
    private val viewModel: ConnectionStatusViewModel by viewModels()

    override fun createBinding(): ViewDataBinding {
        return ConnectItemBindingBase.inflate(layoutInflater)
    }

    override fun initViews() {
        (getBinding() as ConnectItemBindingBase).setModel(viewModel)

        (getBinding() as ConnectItemBindingBase).backgroundIcon.setOnClickListener(ActivityClickListener(this))

        // App.reloadNativeAd is cleared before the first load. onResume reloads only if it is set true
        // again.
        App.reloadNativeAd = false

        LoadBuild.loadWithTimeout(PageState.CONNECT_RESULT, 0L, ConnectResultInflateBlock(PageState.CONNECT_RESULT, this))
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()

        // Reloads 300 ms after resuming, and only when App.reloadNativeAd was set while this screen was
        // away.
        if (App.reloadNativeAd) {
            lifecycleScope.launch {
                // The coroutine runs in lifecycleScope, so the load is cancelled if the activity
                // is destroyed during the wait.
                delay(300)
                App.reloadNativeAd = false
                LoadBuild.loadWithTimeout(PageState.CONNECT_RESULT, 0L, ConnectResultInflateBlock(PageState.CONNECT_RESULT, this@ConnectResultActivity))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // When no ad was stored, this is null and nothing is destroyed.
        disposable?.destroy()
    }
}
