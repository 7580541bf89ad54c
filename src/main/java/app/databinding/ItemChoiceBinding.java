/*
 * Declares one server row's binding with a single SmartBean variable and no views of its own.
 * setModel is left to the subclass, which stores the server and schedules a pass. inflate builds a
 * row for a parent, and attachToParent decides whether the root is already added to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.safewifi.applock.connection.easy.protect.R;

import app.model.SmartBean;

/**
 * Base for one row of the server list; its variable is the server, set through setModel.
 */
public abstract class ItemChoiceBinding extends ViewDataBinding {
    /**
     * Assigning this field directly skips the dirty bit, so the row does not redraw.
     */
    public SmartBean model;

    public ItemChoiceBinding(final Object bindingComponent, final View root,
            final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(final SmartBean model);

    public static ItemChoiceBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_choice, parent, attachToParent,
                null);
    }
}
