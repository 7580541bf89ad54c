/*
 * Fills one app list row from an AppListBean. The constructor finds four views by their binding
 * tags and gives slot 3 to IconBindingBase as iconView. It then marks a first pass and schedules
 * it. setIconModel stores the bean, raises the model bit and schedules again. executeBindings
 * takes and clears the bits under the lock and, when either bit is set, pushes the drawable, the
 * name and isOpen into the row.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safewifi.applock.connection.easy.protect.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.AppListBean;

/**
 * Binds an AppListBean row: the app's icon and name, and iconView selected while the app is
 * locked. Dirty bits: 0x1 model replaced, 0x2 first pass.
 */
public class ItemAppListBindingImpl extends IconBindingBase {

    public final AppCompatImageView mboundView1;
    public final AppCompatTextView mboundView2;
    public long mDirtyFlags = -1L;

    public ItemAppListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Four slots: 0 is the root, 1 the icon, 2 the name, and 3 the view passed up as iconView.
        // A null id map means every slot is found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null));
    }

    private ItemAppListBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.iconView.setTag((Object) null);
        (this.mboundView1 = (AppCompatImageView) bindings[1]).setTag((Object) null);
        (this.mboundView2 = (AppCompatTextView) bindings[2]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-pass bit is set, so a row bound before setIconModel shows the blank
            // state.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing in one locked step keeps a set that arrives mid-pass for the
            // next pass.
            this.mDirtyFlags = 0L;
        }
        final AppListBean iconModel = this.iconModel;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // With no model the row is blank and shows as unlocked.
            this.mboundView1.setImageDrawable(iconModel != null ? iconModel.drawable : null);
            TextViewBindingAdapter.setText(this.mboundView2, iconModel != null ? iconModel.name : null);
            // Selection follows isOpen. For example, a bean with isOpen true selects iconView, and
            // replacing it with one whose isOpen is false clears the selection on the next pass.
            this.iconView.setSelected(iconModel != null && iconModel.isOpen);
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
    public void setIconModel(final AppListBean iconModel) {
        // iconModel is stored before the bit, so a pass that sees 0x1 reads this bean. Calls made
        // before the next pass collapse to the last bean.
        this.iconModel = iconModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
