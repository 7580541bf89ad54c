package app.lock.viewmodel;

import android.animation.Animator;

import callbacks.AnimationEndCallback;

// Listener that invokes callback on animator end
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final AnimationEndCallback callback;
    public AnimatorEndListener(AnimationEndCallback callback) {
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

    /**
     * Android also calls onAnimationEnd after a cancel, so the callback runs then too.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.callback.invoke();
    }
}
