/*
 * Binds the pattern lock screen to a PatternViewModel. hintVisible decides whether the indicator
 * text is shown, title fills the status text, and hint fills the detail text. setModel and
 * onFieldChange set bits in mDirtyFlags under this object's lock; executeBindings clears them and
 * refreshes only the views whose source changed. Bits 0x1, 0x2 and 0x4 stand for hintVisible,
 * title and hint (local fields 0, 1 and 2), bit 0x8 for a new model, and bit 0x10 for the first
 * pass after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.itsxtt.patternlock.PatternLockView;
import com.safewifi.applock.connection.easy.protect.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lock.viewmodel.PatternViewModel;

public class PatternLockBinding extends PatternLockBindingBase {
    
    /**
     * Slots 4 and 5 receive the back image and the pattern view, which are found by id rather than
     * by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.layout_indicator, 5);
    }
    
    public PatternLockBinding(final DataBindingComponent bindingComponent, final View root) {
        // Six slots: slot 0 is the root ConstraintLayout, slots 1 to 3 are the tagged text views,
        // and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sViewsWithIds));
    }
    
    private PatternLockBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Positional order for the base: back image, pattern view, slot 3 as indicatorText, slot 1
        // as statusText and slot 2 as detailText.
        super(bindingComponent, root, 3,
                (ImageView) bindings[4],
                (PatternLockView) bindings[5],
                (TextView) bindings[3],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.indicatorText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x10 is contained in every mask, so the first pass sets visibility and both texts
            // once.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    /**
     * Computes each value only when its mask matches, and applies it under the same mask. For
     * example, with hintVisible false the indicator gets visibility 8 (View.GONE); with it true
     * the value stays 0 (View.VISIBLE).
     */
    @Override
    public void executeBindings() {
        
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PatternViewModel model = this.model;
        // Defaults to 0, View.VISIBLE; it is only applied on passes where mask 0x19 has also
        // recomputed it.
        int hintVisible = 0;
        String title = null;
        String hint = null;
        if ((0x1FL & dirtyFlags) != 0x0L) {
            final long hintVisibleDirty = dirtyFlags & 0x19L;
            if (hintVisibleDirty != 0x0L) {
                ObservableBoolean hintVisibleObservable;
                if (model != null) {
                    hintVisibleObservable = model.hintVisible;
                } else {
                    hintVisibleObservable = null;
                }
                // Registered as local field 0, which onFieldChange turns into bit 0x1.
                this.updateRegistration(0, hintVisibleObservable);
                boolean success;
                if (hintVisibleObservable != null) {
                    success = hintVisibleObservable.get();
                } else {
                    success = false;
                }
                if (hintVisibleDirty != 0x0L) {
                    if (success) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A missing model or observable counts as false here, so the indicator is hidden
                // until a model reports true.
                if (!success) {
                    hintVisible = 8;
                }
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableField<String> titleObservable;
                if (model != null) {
                    titleObservable = model.title;
                } else {
                    titleObservable = null;
                }
                // Registered as local field 1 (bit 0x2); a null model leaves the title null.
                this.updateRegistration(1, titleObservable);
                if (titleObservable != null) {
                    title = titleObservable.get();
                }
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableField<String> hintObservable;
                if (model != null) {
                    hintObservable = model.hint;
                } else {
                    hintObservable = null;
                }
                // Registered as local field 2 (bit 0x4); a null model leaves the hint null.
                this.updateRegistration(2, hintObservable);
                if (hintObservable != null) {
                    hint = hintObservable.get();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.indicatorText.setVisibility(hintVisible);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusText, title);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            TextViewBindingAdapter.setText(this.detailText, hint);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Local fields 0, 1 and 2 map to bits 0x1, 0x2 and 0x4 when the field id is 0. Any other input
     * returns false with no rebind.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }
    
    /**
     * Bit 0x8 lies in all three masks, so the next pass re-reads and re-registers every observable
     * of the new model.
     */
    @Override
    public void setModel(final PatternViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
