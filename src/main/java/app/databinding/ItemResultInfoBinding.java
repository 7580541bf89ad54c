/*
 * Declares one Wi-Fi result row's binding with two variables, the finding and a secured flag, and
 * no views of its own. Each variable has its own abstract setter, so a subclass can mark just that
 * variable dirty and schedule a pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.WiFiResultBean;

/**
 * Base for one finding row of the Wi-Fi result; its variables are the finding and whether the
 * network is secure.
 */
public abstract class ItemResultInfoBinding extends ViewDataBinding {
    public WiFiResultBean model;
    /**
     * Starts false, so until setSecured runs, a pass treats the network as not secure.
     */
    public boolean secured;

    public ItemResultInfoBinding(final Object bindingComponent, final View root,
            final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(final WiFiResultBean model);

    public abstract void setSecured(final boolean secured);
}
