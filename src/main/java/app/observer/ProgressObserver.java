/*
 * Moves the connect screen's Lottie animation to match posted progress, scaling percent to the 0
 * to 1 range that setProgress takes.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import app.databinding.ConnectBindingBase;

/**
 * Shows a posted progress, in percent, on the connect screen's animation.
 */
public final class ProgressObserver implements Observer<Integer> {
    public final ConnectActivity activity;

    public ProgressObserver(ConnectActivity activity) {
        this.activity = activity;
    }

    /**
     * For example, 50 becomes 0.5f. A null value throws on unboxing, and the activity's binding
     * must already be a ConnectBindingBase.
     */
    @Override
    public void onChanged(Integer percent) {
        ((ConnectBindingBase) activity.getBinding()).lottieView.setProgress(percent / 100f);
    }
}
