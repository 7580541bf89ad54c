/*
 * Fills one server row from a SmartBean. The constructor finds three tagged views, marks a first
 * pass and schedules it. setModel stores the server, raises the model bit and schedules again.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, hands
 * smartName both to ViewAdapters.setIcon and to the text view, so the name alone decides what both
 * views show.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safewifi.applock.connection.easy.protect.R;

import adloader.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.SmartBean;

/**
 * Binds a SmartBean row: the server's icon and name, as the connect screen shows them. Dirty
 * bits: 0x1 model replaced, 0x2 first pass.
 */
public class ItemChoiceBindingImpl extends ItemChoiceBinding {

    public final AppCompatImageView mboundView1;
    public final AppCompatTextView mboundView2;
    public long mDirtyFlags = -1L;

    public ItemChoiceBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 is the root, 1 the icon and 2 the name. All are found by binding tags,
        // since no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null));
    }

    private ItemChoiceBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mboundView1 = (AppCompatImageView) bindings[1]).setTag((Object) null);
        (this.mboundView2 = (AppCompatTextView) bindings[2]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-pass bit is set, so a row shown before setModel gets a null name on
            // both views.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The locked take-and-clear means a setModel during the pass sets its bit after the
            // clear and runs again.
            this.mDirtyFlags = 0L;
        }
        final SmartBean model = this.model;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A null model and a model with a null smartName reach the views the same way, as
            // null.
            final String name = model != null ? model.smartName : null;
            ViewAdapters.setIcon(this.mboundView1, name);
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    public void setModel(final SmartBean model) {
        // The server is stored before the bit is raised, so the pass that sees 0x1 reads it.
        // Several calls before a pass leave only the last one.
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
