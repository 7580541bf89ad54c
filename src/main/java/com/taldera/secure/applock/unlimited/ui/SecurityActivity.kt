/*
 * Shows a spinning icon while loadSecurityState runs in the lifecycle scope, then opens
 * WiFiResultActivity and finishes itself once animationDone is true at a resume.
 */
package com.taldera.secure.applock.unlimited.ui

import android.animation.ObjectAnimator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.base.ActivityClickListener
import app.ui.base.BaseActivity
import app.databinding.BackBindingBase
import app.ui.async.loadSecurityState
import com.safewifi.applock.connection.easy.protect.R
import app.adloader.SecurityHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 安全检查活动，显示安全验证动画并自动跳转到WiFi结果页面。
 */
class SecurityActivity : BaseActivity<BackBindingBase>() {

    /** 为true且页面处于前台时跳转到结果页 */
    @JvmField
    var animationDone = false

    /** The icon's endless spin, cancelled when the screen is destroyed */
    private var spinAnimator: ObjectAnimator? = null

    /**
     * 创建并返回数据绑定对象。
     * @return ViewDataBinding 数据绑定对象
     */
    override fun createBinding(): BackBindingBase {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_security, null, false)
    }

    /**
     * 初始化视图和组件，启动动画并加载安全检查。
     */
    override fun initViews() {
        binding.backButton.setOnClickListener(ActivityClickListener(this))
        // Each turn takes 2000 ms and repeats forever, so only the cancel in onDestroy stops it.
        ObjectAnimator.ofFloat(binding.iconView, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            duration = 2000
            start()
            spinAnimator = this
        }
        lifecycleScope.launch {
            loadSecurityState(this@SecurityActivity)
        }
    }

    /**
     * 处理活动恢复时的逻辑，延迟后启动新的活动。
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(300)
            // The check runs only 300 ms after each resume. animationDone turning true while the
            // screen is already in front does not trigger it here, and leaving within the delay
            // skips it.
            if (animationDone && resumed) {
                SecurityHelper.startActivityAndFinish(this@SecurityActivity, WiFiResultActivity::class.java)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        spinAnimator?.cancel()
    }
}
