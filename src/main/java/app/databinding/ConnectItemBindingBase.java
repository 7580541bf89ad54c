/*
 * Base for a binding to a ConnectionStatusViewModel. It keeps four views from the layout and
 * leaves setModel and the binding pass to a subclass such as CountryItemBinding. The static
 * inflate builds the connect-result layout without a parent and returns the binding that the data
 * binding library creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.safewifi.applock.connection.easy.protect.R;

import app.lock.viewmodel.ConnectionStatusViewModel;

public abstract class ConnectItemBindingBase extends ViewDataBinding {
    
    /**
     * The subclass's binding pass reads this field; set it through setModel so the change is
     * flagged and a rebind is requested.
     */
    public ConnectionStatusViewModel model;
    public final AppCompatImageView backgroundIcon;
    public final FrameLayout frameLayout;
    public final AppCompatImageView countryBackground;
    public final AppCompatImageView stateBackground;
    
    public ConnectItemBindingBase(final Object bindingComponent, final View root,
            final int localFieldCount,
            final AppCompatImageView backgroundIcon,
            final FrameLayout frameLayout,
            final AppCompatImageView countryBackground,
            final AppCompatImageView stateBackground) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundIcon = backgroundIcon;
        this.frameLayout = frameLayout;
        this.countryBackground = countryBackground;
        this.stateBackground = stateBackground;
    }
    
    public abstract void setModel(final ConnectionStatusViewModel model);

    public static ConnectItemBindingBase inflate(final LayoutInflater inflater) {
        // A null parent with attachToParent false means the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_connect_result, null, false, null);
    }
}
