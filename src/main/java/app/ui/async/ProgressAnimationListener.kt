/*
 * Drives a Lottie progress view from a ValueAnimator for either the connect screen or the main
 * screen. The constructor chosen sets the type. Each update reads the animator's current value and
 * pushes it to the view.
 */
package app.ui.async

import android.animation.ValueAnimator
import app.databinding.ConnectBindingBase
import app.databinding.MainBindingBase
import com.taldera.secure.applock.unlimited.ui.ConnectActivity
import com.taldera.secure.applock.unlimited.ui.MainActivity

// type 0 drives the connect animation, type 1 the main progress and its percent label
class ProgressAnimationListener :
    ValueAnimator.AnimatorUpdateListener {
    val type: Int
    val owner: Any

    constructor(owner: ConnectActivity) {
        type = 0
        this@ProgressAnimationListener.owner = owner
    }

    constructor(owner: MainActivity) {
        type = 1
        this@ProgressAnimationListener.owner = owner
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val activity = owner as ConnectActivity
                val connectBinding = activity.binding as ConnectBindingBase
                // Type 0 expects Float values, already as a fraction in the 0..1 progress range.
                connectBinding.lottieView.setProgress(animation.animatedValue as Float)
            }

            else -> {
                val activity = owner as MainActivity
                val mainBinding = activity.binding as MainBindingBase
                // Type 1 expects Int percents and divides by 100 for the view.
                val percent = animation.animatedValue as Int
                mainBinding.lottieView.setProgress(percent / 100f)
                // The label runs 15 ahead of the animation: 40 gives progress 0.4 and "55%". From
                // 86 the label would pass 100, so it is cleared.
                val label = percent + 15
                val viewModel = activity.getViewModel()
                if (label <= 100) {
                    viewModel.status.set("$label%")
                } else {
                    viewModel.status.set("")
                }
            }
        }
    }
}
