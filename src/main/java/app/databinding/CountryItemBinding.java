/*
 * Binds a connection-result layout to a ConnectionStatusViewModel. The connected flag chooses the
 * state and country background images, statusText selects an icon, and successText fills a label.
 * onFieldChange and setModel set bits in mDirtyFlags under this object's lock; executeBindings
 * clears those bits and refreshes only the affected views. Bits 0x1, 0x2 and 0x4 belong to
 * connected, successText and statusText (local fields 0, 1 and 2), bit 0x8 to a new model, and bit
 * 0x10 to the first pass.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.safewifi.applock.connection.easy.protect.R;

import adloader.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.lock.viewmodel.ConnectionStatusViewModel;

public class CountryItemBinding extends ConnectItemBindingBase {
    
    /**
     * Slots 5 and 6 receive the back image and the frame layout, which are found by id rather than
     * by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    public final AppCompatImageView mboundView3;
    public final AppCompatTextView mboundView4;
    /**
     * The constructor replaces this starting value with 0x10 before the first pass.
     */
    public long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.frame_layout, 6);
    }
    
    public CountryItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // The bindings array has seven slots: slot 0 is the root ConstraintLayout, slots 1 to 4
        // are tagged views, and slots 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sViewsWithIds));
    }
    
    private CountryItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The base receives the back image as backgroundIcon, then the frame layout, then slot 2
        // as countryBackground and slot 1 as stateBackground.
        super(bindingComponent, root, 3,
                (AppCompatImageView) bindings[5],
                (FrameLayout) bindings[6],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[1]);
        this.countryBackground.setTag((Object) null);
        this.stateBackground.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mboundView3 = (AppCompatImageView) bindings[3]).setTag((Object) null);
        (this.mboundView4 = (AppCompatTextView) bindings[4]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Every mask in executeBindings contains 0x10, so the first pass sets both images, the
            // icon and the label.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    /**
     * Works in three groups: 0x19 reloads both backgrounds from connected, 0x1C passes statusText
     * to the icon view, and 0x1A sets the label text. For example, a successText change sets only
     * 0x2; that meets 0x1A but neither 0x19 nor 0x1C, so only the label is redone.
     */
    @Override
    public void executeBindings() {
        
        long dirtyFlags;
        // Snapshotting and clearing under the lock keeps any change that arrives during the pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ConnectionStatusViewModel model = this.model;
        Drawable stateDrawable;
        String statusText;
        String successString;
        Drawable countryDrawable;
        if ((0x1FL & dirtyFlags) != 0x0L) {
            final long connectedDirty = dirtyFlags & 0x19L;
            if (connectedDirty != 0x0L) {
                ObservableBoolean connectionObservable;
                if (model != null) {
                    connectionObservable = model.connected;
                } else {
                    connectionObservable = null;
                }
                // With no model or no observable, connected stays false, so the closed pair of
                // images is shown.
                boolean connected = false;
                this.updateRegistration(0, connectionObservable);
                if (connectionObservable != null) {
                    connected = connectionObservable.get();
                }
                if (connectedDirty != 0x0L) {
                    if (connected) {
                        dirtyFlags |= 0x40L | 0x100L;
                    } else {
                        dirtyFlags |= 0x20L | 0x80L;
                    }
                }
                // Connected picks connect_open_bg and country_bg; not connected picks
                // connect_close_bg and country_close_bg.
                final int stateRes = connected ? R.mipmap.connect_open_bg : R.mipmap.connect_close_bg;
                final int countryRes = connected ? R.mipmap.country_bg : R.mipmap.country_close_bg;
                final Context context = this.getRoot().getContext();
                // Both drawables are looked up again, through the root view's context, on every
                // pass that matches 0x19.
                stateDrawable = ContextCompat.getDrawable(context, stateRes);
                countryDrawable = ContextCompat.getDrawable(this.getRoot().getContext(), countryRes);
            } else {
                stateDrawable = null;
                countryDrawable = null;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableField<String> successObservable;
                if (model != null) {
                    successObservable = model.successText;
                } else {
                    successObservable = null;
                }
                // Registered as local field 1, which onFieldChange turns into bit 0x2.
                this.updateRegistration(1, successObservable);
                if (successObservable != null) {
                    successString = successObservable.get();
                } else {
                    successString = null;
                }
            } else {
                successString = null;
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableField<String> statusObservable;
                if (model != null) {
                    statusObservable = model.statusText;
                } else {
                    statusObservable = null;
                }
                this.updateRegistration(2, statusObservable);
                if (statusObservable != null) {
                    statusText = statusObservable.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
        } else {
            statusText = null;
            stateDrawable = null;
            countryDrawable = null;
            successString = null;
        }
        // Both images come from the same connected value, so they always switch together.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.countryBackground.setImageDrawable(countryDrawable);
            this.stateBackground.setImageDrawable(stateDrawable);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            // The status string, which is null when there is no model, is handed to
            // ViewAdapters.setIcon as the icon key.
            ViewAdapters.setIcon(this.mboundView3, statusText);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView4, successString);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * Local fields 0, 1 and 2 map to bits 0x1, 0x2 and 0x4 when the field id is 0. Anything else
     * returns false and schedules nothing.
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
     * Bit 0x8 meets all three data masks, so the next pass re-reads and re-registers every
     * observable of the new model.
     */
    @Override
    public void setModel(final ConnectionStatusViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
