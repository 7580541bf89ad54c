/*
 * Fills one Wi-Fi result row. The constructor finds four tagged views, marks a first pass and
 * schedules it. setModel and setSecured each store their value, raise their own bit and schedule a
 * pass. executeBindings takes and clears the bits under the lock and updates only the views whose
 * bit is set. The text follows the finding and the icon follows the flag, so changing one never
 * redraws the other.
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
import app.model.WiFiResultBean;

/**
 * Binds a WiFiResultBean row: its title and content, and the secure or failed icon. Dirty bits:
 * 0x1 model replaced, 0x2 secured replaced, 0x4 first pass.
 */
public class ItemResultInfoBindingImpl extends ItemResultInfoBinding {

    public final AppCompatImageView mboundView1;
    public final AppCompatTextView mboundView2;
    public final AppCompatTextView mboundView3;
    public long mDirtyFlags = -1L;

    public ItemResultInfoBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // Four slots: 0 is the root, 1 the icon, 2 the title and 3 the content. All are found by
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null));
    }

    private ItemResultInfoBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mboundView1 = (AppCompatImageView) bindings[1]).setTag((Object) null);
        (this.mboundView2 = (AppCompatTextView) bindings[2]).setTag((Object) null);
        (this.mboundView3 = (AppCompatTextView) bindings[3]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-pass bit is set. The first pass sets both texts and, since secured is
            // still false, the failed icon.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The locked take-and-clear keeps a set that lands mid-pass for a later pass.
            this.mDirtyFlags = 0L;
        }
        final WiFiResultBean model = this.model;
        // 0x5 is the model bit 0x1 plus the first-pass bit 0x4. A setSecured alone leaves 0x2 and
        // skips this block.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.title : null);
            TextViewBindingAdapter.setText(this.mboundView3, model != null ? model.content : null);
        }
        // 0x6 is the secured bit 0x2 plus the first-pass bit 0x4. For example, setSecured(true)
        // followed by a pass leaves the text as it was and swaps in wifi_success_drawable.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.mboundView1.setImageResource(this.secured ? R.drawable.wifi_success_drawable
                    : R.drawable.wifi_failed_drawable);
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
    public void setModel(final WiFiResultBean model) {
        // The model is stored before its bit, so calls before a pass collapse to the last model.
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    @Override
    public void setSecured(final boolean secured) {
        // The flag is stored before its bit, and the pass this schedules redraws only the icon.
        this.secured = secured;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }
}
