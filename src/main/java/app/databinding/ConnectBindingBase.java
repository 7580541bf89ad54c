/*
 * Declares the connect screen's binding: five views handed in by the constructor and one
 * MainViewModel variable. The views are final and fixed for the binding's life. model is the only
 * state that changes, and it reaches the views only when a subclass's setModel stores it and
 * schedules a pass. inflate builds the binding from activity_connect.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.safewifi.applock.connection.easy.protect.R;

import app.lock.viewmodel.MainViewModel;

/**
 * Base for the connect screen binding. closeButton connects or disconnects, serverButton opens
 * the server list and connectButton (the top bar) closes the screen; model is set by a
 * subclass's setModel, which then schedules a rebind.
 */
public abstract class ConnectBindingBase extends ViewDataBinding {

    /**
     * Written directly, model changes without marking the binding dirty, so the views keep what
     * the last pass gave them.
     */
    public MainViewModel model;
    public final AppCompatImageView closeButton;
    public final FrameLayout frameLayout;
    public final LinearLayout serverButton;
    public final RelativeLayout connectButton;
    public final LottieAnimationView lottieView;

    public ConnectBindingBase(final Object bindingComponent, final View root,
            final int localFieldCount,
            final AppCompatImageView closeButton,
            final FrameLayout frameLayout,
            final LinearLayout serverButton,
            final RelativeLayout connectButton,
            final LottieAnimationView lottieView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.frameLayout = frameLayout;
        this.serverButton = serverButton;
        this.connectButton = connectButton;
        this.lottieView = lottieView;
    }

    public abstract void setModel(final MainViewModel model);

    /**
     * No parent and not attached, so the caller must add the returned root itself.
     */
    public static ConnectBindingBase inflate(final LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_connect, null, false, null);
    }
}
