/*
 * Animator listener that runs the given Kotlin callback when an animation ends and ignores start,
 * repeat and cancel events.
 */
package app.lock.viewmodel;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

// Listener that invokes callback on animator end
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final Function0 callback;
    public AnimatorEndListener(Function0 callback) {
            super();
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so the callback runs for cancelled
        // animations too.
        this.callback.invoke();
    }
}
