/*
 * Binds the main drawer layout to a ScanViewModel, of which only the status string is shown, in
 * the text view at slot 1. The constructor resolves sixteen view slots and hands most of them to
 * MainBindingBase. setModel and onFieldChange set bits in mDirtyFlags, and executeBindings
 * consumes them. Bit 0x1 marks a status change, 0x2 a new model and 0x4 the first pass, so mask
 * 0x7 matches any of the three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.safewifi.applock.connection.easy.protect.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.lock.viewmodel.ScanViewModel;

public class MainBinding extends MainBindingBase {
    
    /**
     * Slots 2 to 15 are filled from these ids; slot 1 is the only tagged child view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final AppCompatTextView mboundView1;
    public long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(R.id.iv_set, 2);
        sViewsWithIds.put(R.id.layout_center, 3);
        sViewsWithIds.put(R.id.lottie_view, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.tv_lock, 7);
        sViewsWithIds.put(R.id.tv_security, 8);
        sViewsWithIds.put(R.id.tv_connect, 9);
        sViewsWithIds.put(R.id.frame_layout, 10);
        sViewsWithIds.put(R.id.layout_setting, 11);
        sViewsWithIds.put(R.id.tv_us, 12);
        sViewsWithIds.put(R.id.tv_privacy, 13);
        sViewsWithIds.put(R.id.tv_share, 14);
        sViewsWithIds.put(R.id.iv_icon, 15);
    }
    
    public MainBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills 16 slots: slot 0 is the root drawer layout and slot 1 is the status
        // text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sViewsWithIds));
    }
    
    private MainBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // A local field count of 1 matches the single status observable registered as field 0.
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[10],
                (AppCompatImageView) bindings[15],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[3],
                (DrawerLayout) bindings[0],
                (ConstraintLayout) bindings[11],
                (LottieAnimationView) bindings[4],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[12]);
        // drawerLayout is the root at slot 0, so its tag is reset along with the tagged status
        // view.
        this.drawerLayout.setTag((Object) null);
        (this.mboundView1 = (AppCompatTextView) bindings[1]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 alone is the first-pass bit; it falls inside mask 0x7, so the status text is set
            // once even before a model arrives.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    /**
     * Sets the status text whenever any of the three bits is pending. With no model, or no status
     * observable, the text is set to null.
     */
    @Override
    public void executeBindings() {
        
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ScanViewModel model = this.model;
        final long statusDirty = dirtyFlags & 0x7L;
        String contentString = null;
        if (statusDirty != 0x0L) {
            ObservableField<String> statusObservable;
            if (model != null) {
                statusObservable = model.status;
            } else {
                statusObservable = null;
            }
            // Registering the status observable as local field 0 routes its changes to
            // onFieldChange, which sets bit 0x1.
            this.updateRegistration(0, statusObservable);
            if (statusObservable != null) {
                contentString = statusObservable.get();
            }
        }
        if (statusDirty != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView1, contentString);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Only local field 0 with field id 0 sets bit 0x1 and returns true; any other combination
     * returns false and leaves the flags alone.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x2 lies inside mask 0x7, so the next pass reads and registers the new model's status
     * observable.
     */
    @Override
    public void setModel(final ScanViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
