/*
 * Holds the five views of the pattern lock layout and the PatternViewModel that PatternLockBinding
 * reads in its binding pass. The fields are set once in the constructor. setModel is left to the
 * subclass so it can flag the change and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.itsxtt.patternlock.PatternLockView;

import app.lock.viewmodel.PatternViewModel;

public abstract class PatternLockBindingBase extends ViewDataBinding {
    
    /**
     * Read during the subclass's binding pass; assign it through setModel rather than directly, or
     * no rebind is scheduled.
     */
    public PatternViewModel model;
    public final ImageView backIcon;
    public final PatternLockView patternLock;
    public final TextView indicatorText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView detailText;
    
    public PatternLockBindingBase(final Object bindingComponent, final View root,
            final int localFieldCount,
            final ImageView backIcon,
            final PatternLockView patternLock,
            final TextView indicatorText,
            final AppCompatTextView statusText,
            final AppCompatTextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.patternLock = patternLock;
        this.indicatorText = indicatorText;
        this.statusText = statusText;
        this.detailText = detailText;
    }
    
    public abstract void setModel(final PatternViewModel model);
}
