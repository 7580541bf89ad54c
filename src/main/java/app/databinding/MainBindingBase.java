/*
 * Holds the views of the main drawer layout and the ScanViewModel for a subclass to bind. The
 * fields are filled once in the constructor from arguments given in a fixed order. MainBinding
 * decides which view each field receives, so a field's name and the id of its view do not always
 * match.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.lock.viewmodel.ScanViewModel;

public abstract class MainBindingBase extends ViewDataBinding {
    
    /**
     * Read by the subclass's binding pass; set it through setModel so the change is flagged and a
     * rebind is requested.
     */
    public ScanViewModel model;
    public final FrameLayout frameLayout;
    public final ImageView backButton;
    public final ConstraintLayout headerLayout;
    /**
     * Receives the layout's root view, slot 0 in MainBinding.
     */
    public final DrawerLayout drawerLayout;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView lottieView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView contentText;
    public final AppCompatTextView lockText;
    public final AppCompatTextView securityText;
    public final AppCompatTextView privacyText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView shareText;
    
    /**
     * Arguments are positional. MainBinding passes frame_layout, iv_icon, iv_set, layout_center,
     * the root drawer, layout_setting and lottie_view, then tv_connect, tv_content, tv_lock,
     * tv_privacy, tv_security, tv_share, tv_title and tv_us in that order. As a result titleText
     * holds tv_connect, securityText holds tv_privacy and shareText holds tv_us.
     */
    public MainBindingBase(final Object bindingComponent, final View root,
            final int localFieldCount,
            final FrameLayout frameLayout,
            final AppCompatImageView iconView,
            final ImageView backButton,
            final ConstraintLayout headerLayout,
            final DrawerLayout drawerLayout,
            final ConstraintLayout contentLayout,
            final LottieAnimationView lottieView,
            final AppCompatTextView titleText,
            final AppCompatTextView contentText,
            final AppCompatTextView lockText,
            final AppCompatTextView securityText,
            final AppCompatTextView privacyText,
            final AppCompatTextView detailText,
            final AppCompatTextView startupText,
            final AppCompatTextView shareText) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.drawerLayout = drawerLayout;
        this.contentLayout = contentLayout;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.lockText = lockText;
        this.securityText = securityText;
        this.privacyText = privacyText;
        this.detailText = detailText;
        this.shareText = shareText;
    }
    
    public abstract void setModel(final ScanViewModel model);
}
