/*
 * Holds eight views of a settings layout and a ScanResultViewModel for a subclass to bind.
 * setModel is abstract so that the subclass can flag the new model and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.lock.viewmodel.ScanResultViewModel;

public abstract class SettingBindingBase extends ViewDataBinding {
    
    /**
     * Assign through the subclass's setModel so the change is flagged; the subclass's binding pass
     * reads this field.
     */
    public ScanResultViewModel model;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView actionText;
    public final AppCompatImageView closeIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView footerText;
    public final AppCompatTextView hintText;
    
    /**
     * Takes 21 views in a fixed order and stores eight of them by position. iconView comes from
     * the 1st, titleText from the 4th, subtitleText from the 9th, actionText from the 14th,
     * closeIcon from the 17th, rootLayout from the 18th, footerText from the 19th and hintText
     * from the 21st. A caller must keep this order, because a field's name need not match the name
     * of the argument it receives.
     */
    public SettingBindingBase(final Object bindingComponent, final View root,
            final int localFieldCount,
            final AppCompatImageView iconView,
            final ConstraintLayout titleText,
            final AppCompatTextView mboundView0,
            final AppCompatTextView subtitleText,
            final AppCompatImageView mboundView1,
            final AppCompatTextView mboundView2,
            final ConstraintLayout mboundView3,
            final AppCompatTextView actionText,
            final AppCompatTextView topDividerText,
            final AppCompatImageView bottomDividerIcon,
            final AppCompatTextView mboundView4,
            final ConstraintLayout mboundView5,
            final AppCompatTextView mboundView6,
            final AppCompatTextView exitText,
            final AppCompatImageView layoutPush2,
            final AppCompatTextView defaultText,
            final AppCompatImageView closeIcon,
            final ConstraintLayout rootLayout,
            final AppCompatTextView iconText,
            final AppCompatTextView layoutPush3,
            final AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleText = subtitleText;
        this.subtitleText = topDividerText;
        this.actionText = exitText;
        this.closeIcon = closeIcon;
        this.rootLayout = rootLayout;
        this.footerText = iconText;
        this.hintText = footerText;
    }
    
    public abstract void setModel(final ScanResultViewModel model);
}
