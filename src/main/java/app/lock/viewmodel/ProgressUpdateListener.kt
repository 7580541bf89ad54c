/*
 * Copies each animation frame's Int value into the view model's elapsed counter.
 */
package app.lock.viewmodel

import android.animation.ValueAnimator

class ProgressUpdateListener(private val viewModel: TimeoutViewModel) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        viewModel.elapsed.set(animation.animatedValue as Int)
    }
}
