/*
 * Runs the connect screen. It binds to the proxy service named by the stored service mode and
 * receives that service's state through ServiceConnection.Callback, which it turns into
 * DrawerState values in vm.closeState. onReady starts each request. When connected it moves to
 * CLOSE_LOADING and runs startConnectAnimation; otherwise it launches vpnLauncher.
 * startConnectAnimation waits for a CONNECT page load and may show a full-screen ad. It then
 * starts or stops the mode 1 service held by MainActivity or the mode 2 service through
 * ServiceController. Service callbacks settle the state to OPEN or CLOSE, and setUiState then
 * applies any mode queued in pos.
 */
package com.taldera.secure.applock.unlimited.ui

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.adloader.AnalyticsLogger
import app.adloader.DrawerState
import app.adloader.LoadBuild
import app.adloader.LoadCallback
import app.adloader.PageState
import app.adloader.Prefs
import app.adloader.SecurityHelper
import app.adloader.ServerManager
import app.callback.PermissionResultCallback
import com.google.android.gms.ads.nativead.NativeAd
import app.connection.ServiceBinder
import app.connection.ServiceConnection
import app.connection.TrafficStats
import app.contract.ConnectPermissionContract
import app.databinding.ConnectBindingBase
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.lock.viewmodel.MainViewModel
import app.log.ErrorLog
import app.observer.ProgressObserver
import com.google.android.gms.ads.appopen.AppOpenAd
import app.preference.Settings
import app.service.ServiceController
import app.ui.async.ActivityClickListener
import app.ui.async.ConnectClickListener
import app.ui.async.ConnectDialogDismissListener
import app.ui.async.ConnectInflateBlock
import app.ui.async.OpenStateCallback
import app.ui.async.ProgressAnimationListener
import app.ui.async.ConnectSelectionClickListener
import app.ui.base.BaseActivity
import com.taldera.secure.applock.unlimited.App
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.bg.TransproxyService
import com.github.shadowsocks.bg.VpnService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.sql.SQLException
import kotlin.coroutines.resume

class ConnectActivity : BaseActivity<ViewDataBinding>(), ServiceConnection.Callback {

    companion object {
        /**
         * Global hook that is called with a mode index. initViews replaces it with a lambda that
         * stores the index in ServerManager.currentIndex, refreshes scanState when disconnected
         * and calls onReady. The default is a no-op, so calls made while no screen has set it do
         * nothing.
         */
        var modeCallback:(Int )->Unit={}
    }

    /**
     * Any native ad held here is destroyed in onDestroy; null means there is nothing to release.
     */
    @JvmField var disposable: NativeAd? = null

    val vm by viewModels<MainViewModel>()

    override fun createBinding(): ViewDataBinding {
        return ConnectBindingBase.inflate(layoutInflater)
    }



    /**
     * Mode queued by onModeClick, where -1 means none. setUiState uses it only on CLOSE or OPEN
     * and then resets it, so a mode picked during a loading state waits until the state settles.
     */
    var pos=-1

    // The mode callback this screen set, cleared at destroy unless a newer screen replaced it.
    private var ownModeCallback: (Int) -> Unit = {}

    /**
     * initViews binds this connection once and registers the activity as its callback; onDestroy
     * unregisters and unbinds it.
     */
    val conn = ServiceConnection(true)
    override fun initViews() {
        // The cast holds because createBinding always inflates a ConnectBindingBase.
        val connectBinding= binding as ConnectBindingBase

        connectBinding.setModel(vm)

        // The connect and close buttons use the same listener type and are told apart only by the
        // second argument.
        connectBinding.connectButton.setOnClickListener(ConnectClickListener(this, 0))
        connectBinding.serverButton.setOnClickListener(ActivityClickListener(this))
        connectBinding.closeButton.setOnClickListener(ConnectClickListener(this, 1))


        // 按服务模式绑定代理服务
        if (!conn.connectionActive) {
            // The flag is set before binding so a later initViews on the same connection skips the
            // bind. The check that follows throws IllegalStateException if another callback is
            // already attached.
            conn.connectionActive = true
            check(conn.callback == null)
            conn.callback = this
            // A missing key falls back to "vpn". Any other unknown string throws UnknownError, so
            // the stored value must be one of the three listed.
            val serviceClass = when (Settings.store.getString("serviceMode") ?: "vpn") {
                "proxy" -> ProxyService::class.java
                "vpn" -> VpnService::class.java
                "transproxy" -> TransproxyService::class.java
                else -> throw UnknownError()
            }
            val intent = Intent(this, serviceClass).setAction("com.github.shadowsocks.SERVICE")
            bindService(intent, conn, Context.BIND_AUTO_CREATE)
        }
        // onDestroy clears this only if it still holds the OpenStateCallback created for this
        // activity.
        MainActivity.logCallback=OpenStateCallback(this)
        modeCallback={
            ServerManager.currentIndex= it
            if(!ServerManager.isConnected()){
                // Only when disconnected is scanState moved to the next server, so the server
                // picked for the coming connect matches the new index.
                vm.scanState.set(ServerManager.nextServer())
            }
            onReady()
        }
        ownModeCallback = modeCallback
        // The flag is cleared before the first load so the onResume check does not start a second
        // load right away.
        App.reloadNativeAd=false
        LoadBuild.loadWithTimeout(PageState.CONNECT_HOME,0L,ConnectInflateBlock(PageState.CONNECT_HOME,this))
        // A screen started with isOpen=true while disconnected starts the connect flow at once,
        // without a button tap.
        if(intent.getBooleanExtra("isOpen",false)){
            if(!ServerManager.isConnected()){
                onReady()
            }
        }
        vm.progress.observe(this, ProgressObserver(this))

    }

    /**
     * A connected service takes the disconnect path: the animation's callback stops whichever
     * service is running. A disconnected one goes to the permission launcher, whose result goes to
     * PermissionResultCallback.
     */
    override fun onReady() {
        if (ServerManager.isConnected()) {
            setUiState(DrawerState.CLOSE_LOADING)
            startConnectAnimation()
        } else {
            vpnLauncher.launch(null)
        }
    }


    /**
     * A tap on the mode shown picks the given mode. While connected it asks first and then
     * disconnects; setUiState applies the pending mode once the screen is settled.
     */
    fun onModeClick(mode: Int) {
        // While connected, the choice goes to a confirm dialog: "Yes" passes the mode to
        // ConnectSelectionClickListener and "No" to the shared dismiss listener. Nothing is queued
        // here in that case.
        if (ServerManager.isConnected()) {
            AlertDialog.Builder(this)
                .setTitle("Tips")
                .setMessage("Changing the mode disconnects the current connection. Continue?")
                .setCancelable(false)
                .create().apply {
                    setButton(DialogInterface.BUTTON_POSITIVE, "Yes", ConnectSelectionClickListener(this@ConnectActivity, mode))
                    setButton(DialogInterface.BUTTON_NEGATIVE, "No", ConnectDialogDismissListener.INSTANCE)
                    show()
                }
        } else {
            pos = mode
            // Reapplying the current state lets a settled screen take the mode at once. For
            // example, with state CLOSE and mode 2, vm.count and forcedMode become 2 and pos
            // returns to -1. In a loading state the mode stays queued. The !! throws if closeState
            // was never set.
            setUiState(vm.closeState.get()!!)
        }
    }

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * activity is being constructed, before it starts, as the Activity Result API requires.
     */
    val vpnLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(ConnectPermissionContract(), PermissionResultCallback(this))

    fun onConnectSuccess() {
        // Only when getSwaModel() is 2 are the cached connections dropped and all page states
        // loaded again.
        if(Prefs.getSwaModel()==2){
            ServerManager.connections.clear()
            LoadBuild.loadAllStates()
        }
        // The event name is "connect_success_open" when resolveMode() is 1 and
        // "connect_success_ss" for any other mode.
        AnalyticsLogger.logEventWithDefaults(AnalyticsLogger.instance, "connect_success_${if(ServerManager.resolveMode()==1)"open" else "ss"}", null, 2)
        AnalyticsLogger.logModeEvent("swa_v_succ_link")
        setUiState(DrawerState.OPEN)
        showConnectResult()
    }
    fun showConnectResult() {
        // The country is saved before scanState is replaced, with "" when there is no scan state.
        ServerManager.lastCountry=vm.scanState.get()?.smartCountry?:""
        vm.scanState.set(ServerManager.nextServer())

        // When not resumed, the server state is still advanced but the result screen is not
        // opened.
        if(!resumed){
            return
        }


        SecurityHelper.startActivity(this, ConnectResultActivity::class.java)
    }


    /**
     * Every state change passes through here, so this is the only place a queued mode is applied.
     */
    fun setUiState(state: DrawerState) {

        vm.closeState.set(state)

        if(state==DrawerState.CLOSE||state==DrawerState.OPEN){
            if(pos!=-1){
                vm.count.set(pos)
                ServerManager.forcedMode=pos
                pos=-1
            }
        }
    }

    override fun onStatsUpdate(
        rate: Long,
        stats: TrafficStats
    ) {

    }

    override fun onServiceBound() {

    }

    override fun onBandwidthUpdate(rate: Long) {

    }

    override fun onBinderState(binder: ServiceBinder) {
        // getState() is used as an ordinal of BaseService.State; a value outside the enum throws
        // ArrayIndexOutOfBoundsException.
        ServerManager.serviceState = BaseService.State.values()[binder.getState()]

        // 根据实际状态修正最终状态
        if (vm.closeState.get() == DrawerState.OPEN ||
            vm.closeState.get() == DrawerState.CLOSE) {
            // Only settled states are corrected, from the real connection. For example, OPEN with
            // a stopped service becomes CLOSE. Loading states are left for onStateChanged to
            // finish.
            setUiState(if (ServerManager.isConnected()) {
                DrawerState.OPEN
            } else {
                DrawerState.CLOSE
            })
        }
    }

    override fun onServiceUnbound() {

    }

    override fun onStateChanged(
        newState: BaseService.State,
        msg: String?,
        extra: String?,
    ) {
        // The new state is always recorded, even when the UI does not react to it.
        ServerManager.serviceState=newState
        // During OPEN_LOADING, Connected means success and Stopped means failure. During
        // CLOSE_LOADING only Stopped ends the wait. Intermediate states change nothing on screen.
        if (vm.closeState.get() == DrawerState.OPEN_LOADING) {
            when (newState) {
                BaseService.State.Connected -> {
                    onConnectSuccess()
                }
                BaseService.State.Stopped -> {
                    onConnectFailed()
                }
                else -> {}
            }
        } else if(vm.closeState.get() == DrawerState.CLOSE_LOADING){
            when(newState){
                BaseService.State.Stopped->{
                    setUiState(DrawerState.CLOSE)
                    showConnectResult()
                }
                else->{

                }
            }
        }

    }


    override fun onBackPressed() {
        // Back is ignored during either loading state, so the flow cannot be left mid-transition.
        if(vm.closeState.get() == DrawerState.OPEN || vm.closeState.get() == DrawerState.CLOSE){
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // App.reloadNativeAd is cleared after each load, so the 300 ms delayed reload runs only after it
        // is set again.
        if(App.reloadNativeAd){
            // The delay runs in lifecycleScope, so a screen destroyed within the 300 ms never
            // starts the reload.
            lifecycleScope.launch {
                delay(300)
                App.reloadNativeAd=false
                LoadBuild.loadWithTimeout(PageState.CONNECT_HOME,0L,ConnectInflateBlock(PageState.CONNECT_HOME,this@ConnectActivity))
            }

        }
    }

    fun onConnectFailed() {
        // 连接失败处理
        Toast.makeText(this,"Connected Failed",Toast.LENGTH_SHORT).show()
        AnalyticsLogger.logModeEvent("swa_v_fail_clcik")
        // Returning to CLOSE also applies any mode queued while connecting.
        setUiState(DrawerState.CLOSE)

    }

    fun startConnectAnimation() {
        // The bar goes from 0 to 1 over 10 s. The connect callback calls end(), which jumps it to
        // the final value as soon as the service step begins.
        val progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 10_000L
            addUpdateListener(ProgressAnimationListener(this@ConnectActivity))
            start()
        }

        lifecycleScope.launch {
            // 最多等待 10 秒
            withTimeoutOrNull(10_000L) {
                suspendCancellableCoroutine<Unit> { continuation ->
                    LoadBuild.loadWithTimeout(
                        PageState.CONNECT,
                        2_000L,
                        { continuation.resume(Unit) }
                    )
                }
            }

            // Runs the actual start or stop, either directly or through the ad's full-screen
            // content callback.
            val callback: () -> Unit = {
                LoadBuild.startLoad(PageState.CONNECT)
                progressAnimator.end()
                when (ServerManager.resolveMode()) {
                    1 -> {  // OpenVPN
                        if (ServerManager.isConnected()) {
                            MainActivity.vpnService?.disconnect()

                        } else if (MainActivity.vpnService == null) {
                            // Mode 1 with no service instance cannot connect, so the screen
                            // returns to CLOSE.
                            setUiState(DrawerState.CLOSE)

                        } else {
                            AnalyticsLogger.logEventWithDefaults(AnalyticsLogger.instance, "connect_open", null, 2)
                            val server = MainActivity.vpnService!!
                            val smart = vm.computeScanState()

                            runCatching {
                                // The config is copied line by line from the asset, and any line
                                // holding the fixed host literal gets smart.smartIp in its place.
                                // Any exception in reading or in startVPN sets the state to CLOSE.
                                val stream = assets.open("fast_safewifi.ovpn")
                                val reader = BufferedReader(InputStreamReader(stream))
                                val config = buildString {
                                    var line: String? = reader.readLine()
                                    while (line != null) {
                                        append(
                                            if (line.contains("203.0.113.10", true)) {
                                                line.replace("203.0.113.10", smart.smartIp)
                                            } else {
                                                line
                                            }
                                        ).append("\n")
                                        line = reader.readLine()
                                    }
                                }
                                reader.close()
                                stream.close()
                                server.startVPN(config)
                            }.onFailure {
                                setUiState(DrawerState.CLOSE)
                            }
                        }
                    }
                    2 -> {  // Shadowsocks
                        if (ServerManager.isConnected()) {
                            ServiceController.stop()

                        } else {
                            AnalyticsLogger.logEventWithDefaults(AnalyticsLogger.instance, "connect_ss", null, 2)
                            val smart = vm.computeScanState()
                            // A database that cannot be opened is rethrown as IOException and
                            // leaves the callback. Other SQLExceptions are logged and treated as
                            // having no profiles.
                            val profiles = try {
                                PrivateDatabase.getProfileDao().listAll()
                            } catch (e: SQLiteCantOpenDatabaseException) {
                                throw IOException(e)
                            } catch (e: SQLException) {
                                ErrorLog.warn(e)
                                null
                            }
                            // An existing profile is reused when its country equals the chosen
                            // country.
                            var profile = profiles?.firstOrNull { server ->
                                smart.smartCountry == server.country
                            }
                            // Index 0 gives the name "Faster server"; any other index uses the
                            // chosen country as the name.
                            val name = if (ServerManager.currentIndex == 0) "Faster server" else smart.smartCountry
                            if (profile == null) {
                                profile = Profile(
                                    0L,
                                    name,
                                    smart.smartIp,
                                    smart.smartPort,
                                    smart.smartPassword,
                                    smart.smartMethod
                                )
                                // id is zeroed before create() and then replaced by the value
                                // create() returns.
                                profile.id = 0L
                                // userOrder falls back to 0 when nextOrder returns null.
                                profile.userOrder = PrivateDatabase.getProfileDao().nextOrder() ?: 0L
                                profile.id = PrivateDatabase.getProfileDao().create(profile)
                            } else {
                                profile.name = name
                                profile.host = smart.smartIp
                                profile.remotePort = smart.smartPort
                                profile.password = smart.smartPassword
                                profile.method = smart.smartMethod

                                // Exactly one row must be updated, or check throws
                                // IllegalStateException.
                                check(
                                    PrivateDatabase.getProfileDao().update(profile) == 1
                                )
                            }

                            // The profile is read back by id. If it is missing, a blank Profile is
                            // created and selected instead, so a profile id is always set before
                            // the service starts.
                            var current = try {
                                PrivateDatabase.getProfileDao().get(profile.id)
                            } catch (e: SQLiteCantOpenDatabaseException) {
                                throw IOException(e)
                            } catch (e: SQLException) {
                                ErrorLog.warn(e)
                                null
                            }
                            if (current == null) {
                                current = Profile()
                                current.id = 0L
                                current.userOrder = PrivateDatabase.getProfileDao().nextOrder() ?: 0L
                                current.id = PrivateDatabase.getProfileDao().create(current)
                            }

                            // The profile is selected before start() so the service starts with
                            // this profile.
                            Settings.setProfileId(current.id)

                            ServiceController.start()
                        }
                    }
                }
            }
            // A pending CONNECT ad is used only while resumed. It is removed from ServerManager
            // first so it cannot be shown twice. "oMark" is cast to AppOpenAd and "iMark" to
            // InterstitialAd. A null ad or any other type runs callback directly.
            ServerManager.findConnectionByState(PageState.CONNECT)?.takeIf{
                resumed
            }?.run {
                ServerManager.removeConnection(this)
                // dismissCallback, built from PageState.CONNECT and callback, is attached as the
                // ad's full-screen content callback, so the connect step is left to it once the ad
                // shows.
                val dismissCallback= LoadCallback(PageState.CONNECT, callback)
                if(loadData.loadSourceType=="oMark"){
                    (loadAd as AppOpenAd?)?.run {
                        setFullScreenContentCallback(dismissCallback)
                        show(this@ConnectActivity)
                    }?:callback.invoke()
                }else if(loadData.loadSourceType=="iMark"){
                    (loadAd as InterstitialAd?)?.run {
                        setFullScreenContentCallback(dismissCallback)
                        show(this@ConnectActivity)
                    }?:callback.invoke()
                }
                else callback.invoke()
            }?:callback.invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.destroy()
        // The callback is unregistered before unbinding, so the binder holds no reference to this
        // connection afterwards.
        conn.binder?.unregisterCallback(conn)
        unbindService(conn)
        // The identity check keeps a newer ConnectActivity's callback in place when an older
        // screen is destroyed later.
        if (modeCallback === ownModeCallback) modeCallback = {}
        if ((MainActivity.logCallback as? OpenStateCallback)?.activity === this) MainActivity.logCallback = {}
    }
}
