/*
 * Runs the home screen. On start it binds to the OpenVPN API service, registers a status callback
 * that stores each status message in ServerManager.processState and passes it to logCallback, and
 * wires the drawer and menu taps. A scan, started by scanInstalledApps, first passes three checks:
 * location permission, WiFi readiness and VPN state. It then counts user-installed and locked apps
 * into the ScanViewModel and plays a two-second progress animation whose end opens
 * RiskReportsActivity with those counts. onResume redraws the result text and progress from
 * scanned and the VPN state, and onDestroy releases the binding, the callback and the animator.
 */
package com.taldera.secure.applock.unlimited.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import app.ui.async.MainDrawerClickListener
import app.ui.async.MainInflateBlock
import app.ui.async.MainMenuClickListener
import app.ui.async.NoOpClickListener
import app.ui.async.ProgressAnimationListener
import com.taldera.secure.applock.unlimited.App
import app.databinding.MainBindingBase
import com.safewifi.applock.connection.easy.protect.R
import de.blinkt.openvpn.api.ExternalOpenVPNService
import de.blinkt.openvpn.api.IOpenVPNAPIService
import de.blinkt.openvpn.api.IOpenVPNStatusCallback
import helpers.DrawerStateListener
import app.adloader.PageState
import app.adloader.Prefs
import app.adloader.SecurityHelper
import app.adloader.ServerManager
import app.adloader.LoadBuild
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.gms.ads.nativead.NativeAd
import app.lock.viewmodel.ScanViewModel

/**
 * 应用主界面，负责WiFi安全检测、应用扫描、VPN连接管理和应用锁功能的入口。
 */
class MainActivity : BaseActivity<MainBindingBase>() {

    /** 标记是否已完成应用扫描 */
    var scanned = false

    /** The running scan animation, stopped when the screen is destroyed */
    private var scanAnimator: ValueAnimator? = null

    /** 标记VPN服务是否已绑定 */
    private var bound = false

    /** 在页面销毁时释放的对象 */
    @JvmField
    var disposable: NativeAd? = null

    /**
     * 绑定服务连接状态绑定的回调接口，用于处理服务连接和断开事件。
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        /**
         * 服务连接成功时的回调。
         * @param className 服务组件名称
         * @param service 服务的IBinder对象
         */
        override fun onServiceConnected(className: ComponentName, service: IBinder?) {
            // asInterface gives null for a null binder, which leaves vpnService null so the safe
            // call below skips registration.
            vpnService = IOpenVPNAPIService.Stub.asInterface(service)
            // bound is set before registerStatusCallback is called, so newStatus skips the first status it receives
            // while bound is true. runCatching keeps a failing remote call from crashing the
            // connection callback.
            runCatching {
                bound = true
                vpnService?.registerStatusCallback(apiCallback)
            }
        }

        /**
         * 服务断开连接时的回调。
         * @param className 服务组件名称
         */
        override fun onServiceDisconnected(className: ComponentName) {
            // Only the reference is cleared; bound and the registration are left as they are, so a
            // later reconnect registers apiCallback again through onServiceConnected.
            vpnService = null
        }
    }

    /**
     * Kept in the companion, so vpnService and logCallback are shared by every MainActivity
     * instance; since logCallback is a public var, any caller can swap in its own receiver, and
     * until then status text goes nowhere.
     */
    companion object {
        /** VPN API服务实例 */
        var vpnService: IOpenVPNAPIService? = null

        /** 日志回调函数，默认为空操作 */
        var logCallback: (String) -> Unit = { }
    }

    /**
     * OpenVPN API回调，处理VPN状态变化。
     */
    private val apiCallback: IOpenVPNStatusCallback = object : IOpenVPNStatusCallback.Stub() {
        /**
         * VPN状态变化时的回调方法，第二个参数保存为当前状态并传给日志回调。
         */
        override fun newStatus(state: String?, message: String?, log: String?, speed: String?) {
            if (bound) {
                // 绑定服务后的首次回调不处理
                bound = false
                return
            }
            // A null message is stored as an empty string, so processState is never null once a
            // status has arrived.
            ServerManager.processState = message ?: ""
            logCallback(ServerManager.processState)
        }
    }

    /**
     * 创建并返回数据绑定对象。
     * @return ViewDataBinding 数据绑定对象
     */
    override fun createBinding(): MainBindingBase {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
    }

    /**
     * 获取ViewModel实例，通过委托懒加载。
     */
    private val scanViewModel by viewModels<ScanViewModel>()

    /**
     * 初始化视图和组件，设置监听器和绑定事件。
     */
    override fun initViews() {
        binding.setModel(getViewModel())
        SecurityHelper.isLocationEnabled(this)
        // Locked closed, the drawer cannot be swiped open and only opens when code opens it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // 添加侧边栏状态监听器
        binding.drawerLayout.addDrawerListener(DrawerStateListener(binding.drawerLayout))

        // 设置侧边设置布局的宽度为屏幕宽度
        binding.contentLayout.layoutParams.width = binding.contentLayout.resources.displayMetrics.widthPixels
        // Assigning the same params object back makes the view request a new layout, so the width
        // change takes effect.
        binding.contentLayout.layoutParams = binding.contentLayout.layoutParams

        // 设置各个按钮的点击事件
        binding.contentLayout.setOnClickListener(NoOpClickListener.INSTANCE)
        // Each listener gets this activity and an index from 0 to 3, and the index is what tells
        // apart the views that share a listener type.
        binding.headerLayout.setOnClickListener(MainDrawerClickListener(this, 0))
        binding.lockText.setOnClickListener(MainMenuClickListener(this, 0))
        binding.privacyText.setOnClickListener(MainDrawerClickListener(this, 1))
        binding.backButton.setOnClickListener(MainMenuClickListener(this, 1))
        binding.shareText.setOnClickListener(MainDrawerClickListener(this, 2))
        binding.securityText.setOnClickListener(MainMenuClickListener(this, 2))
        binding.detailText.setOnClickListener(MainDrawerClickListener(this, 3))
        binding.titleText.setOnClickListener(MainMenuClickListener(this, 3))

        // 绑定VPN服务
        bindService(Intent(this, ExternalOpenVPNService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * 扫描已安装的应用，检查锁定状态并更新视图模型。
     */
    fun scanInstalledApps() {
        // 检查位置权限
        if (!SecurityHelper.hasLocationPermission(this)) {
            // This is true after an earlier denial: a dialog then sends the user to this app's
            // settings page. Otherwise the system prompt is shown with request code 200, which
            // onRequestPermissionsResult uses to rerun this scan.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                SecurityHelper.showDialog(this, message = "Please enable location permission manually", positive = {
                    // 打开本应用的系统设置页
                    runCatching {
                        // runCatching keeps a device without this settings screen from crashing
                        // the dialog callback, since startActivity throws when no activity
                        // matches.
                        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
                })
                return
            }
            ActivityCompat.requestPermissions(this, arrayOf("android.permission.ACCESS_FINE_LOCATION"), 200)
            // Both permission branches return, so no scan runs until a grant arrives in
            // onRequestPermissionsResult or the user taps again.
            return
        }
        // 检查WiFi是否就绪
        if (!SecurityHelper.checkWifiReady(this)) {
            // Returns without changing any state, so a later tap starts again from the permission
            // check.
            return
        }
        // 如果已扫描且VPN未连接，则打开连接活动
        if (scanned && !ServerManager.isConnected()) {
            // After a first scan, taps while the VPN is down go to the connect screen instead of
            // rescanning; with the VPN up, a new scan runs.
            SecurityHelper.openConnectActivity(this)
            return
        }
        // Disabled for the whole animation so a second tap cannot start a parallel scan;
        // onAnimationEnd enables it again.
        binding.headerLayout.isEnabled = false
        val allCount: Int
        val lockedCount: Int

        // 统计已安装应用总数和锁定应用数
        (getViewModel()).also {
            // The list is read once and counted twice; a package counts as a user app when its
            // FLAG_SYSTEM bit is clear and it is not this app.
            val packages = App.instance.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            // A user app counts as locked when its package name followed by a comma appears,
            // ignoring case, in the Prefs.getOpenLock string.
            lockedCount = packages.count {
                (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0) && (App.instance.packageName != it.packageName) &&
                        Prefs.getOpenLock().contains("${it.packageName},", true)
            }
            allCount = packages.count {
                (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM <= 0) && (App.instance.packageName != it.packageName)
            }
            // For example, 40 user apps with 3 of them in openLock gives userApps = 40 and
            // lockedApps = 3. These are sent as "all" and "current".
            it.userApps = allCount
            it.lockedApps = lockedCount
        }

        // 创建并启动进度动画
        ValueAnimator.ofInt(0, 100).apply {
            duration = 2000
            addUpdateListener(ProgressAnimationListener(this@MainActivity))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // scanned becomes true only here, which switches scanInstalledApps to the
                    // connect-screen branch and onResume to its result display.
                    scanned = true
                    binding.headerLayout.isEnabled = true
                    binding.contentText.setText(if (SecurityHelper.isCurrentWifiSecured(this@MainActivity)) "Safe!" else "dangerous!")
                    this@MainActivity.startActivity(
                        Intent(this@MainActivity, RiskReportsActivity::class.java)
                            .putExtra("all", getViewModel().userApps)
                            .putExtra("current", getViewModel().lockedApps)
                    )
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // Kept so onDestroy can drop the animator's listeners and stop it.
            scanAnimator = this
        }.start()
    }

    /**
     * 恢复活动时的处理逻辑，包括更新UI和启动延迟任务。
     */
    override fun onResume() {
        super.onResume()
        // launchResumeDelay clears App.reloadNativeAd, so the home load runs once per time the flag is
        // set.
        if (App.reloadNativeAd) {
            launchResumeDelay()
        }
        // Before any scan nothing changes. After a scan with the VPN down, progress goes to 0, the
        // text reads dangerous! and the status asks to connect. With the VPN up, the text reflects
        // the current WiFi and progress is full.
        if (!scanned) {
            // 如果未扫描，无需进一步处理
        } else if (!ServerManager.isConnected()) {
            binding.lottieView.setProgress(0f)
            binding.contentText.setText("dangerous!")
            getViewModel().status.set("Connect VPN")
        } else {
            binding.contentText.setText(if (SecurityHelper.isCurrentWifiSecured(this)) "Safe!" else "dangerous!")
            binding.lottieView.setProgress(1f)
            getViewModel().status.set("")
        }
        // 重置初始化标志
        if (App.systemScreenOpened) {
            // The flag is cleared here on every resume where it is set.
            App.systemScreenOpened = false
        }
    }

    /**
     * 启动一个300毫秒的延迟任务，用于页面加载。
     */
    private fun launchResumeDelay() {
        lifecycleScope.launch {
            delay(300)
            // If the user leaves within the 300 ms, the flag stays set and the load is tried again
            // at the next resume; lifecycleScope also cancels the coroutine on destroy.
            if (resumed) {
                App.reloadNativeAd = false
                LoadBuild.loadWithTimeout(PageState.HOME, 0L, MainInflateBlock(PageState.HOME, this@MainActivity))
            }
        }
    }

    /**
     * 获取ViewModel实例。
     * @return ScanViewModel ViewModel实例
     */
    fun getViewModel() = scanViewModel

    /**
     * 销毁活动时的处理，释放持有的对象。
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.destroy()
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise open RiskReportsActivity from a destroyed screen.
        scanAnimator?.removeAllListeners()
        scanAnimator?.cancel()
        // The remote call can throw once the service is gone; runCatching lets unbindService still
        // run.
        runCatching { vpnService?.unregisterStatusCallback(apiCallback) }
        unbindService(serviceConnection)
    }

    /**
     * 处理权限请求结果。
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 授权结果数组
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial does nothing. With the permission held, request code 200 from scanInstalledApps
        // reruns the scan and any other code starts the security check.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 200) {
                scanInstalledApps()
            } else {
                SecurityHelper.startSecurityCheck(this)
            }
        }
    }
}
