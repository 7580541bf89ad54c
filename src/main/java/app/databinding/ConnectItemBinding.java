/*
 * Binds a connect-screen layout to a MainViewModel. It shows the scan result's name, a count and a
 * drawer state, and sends taps on three mode labels back to the hosting ConnectActivity. The
 * constructor maps the layout's views, marks the first pass as pending and requests a rebind.
 * setModel and onFieldChange only set bits in mDirtyFlags; executeBindings later reads and clears
 * those bits and updates just the views whose inputs changed. Bits 0x1, 0x2 and 0x4 stand for the
 * observables registered as local fields 0, 1 and 2, bit 0x8 for a new model, and bit 0x10 for the
 * first full pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.safewifi.applock.connection.easy.protect.R;

import app.adloader.DrawerState;
import adloader.ViewAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import click.ClickHandler;
import app.model.SmartBean;
import app.lock.viewmodel.MainViewModel;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

public class ConnectItemBinding extends ConnectBindingBase implements ClickHandler.ClickListener {
    
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings places the top layout at slot 10 and the frame layout at slot 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    /**
     * Each callback wraps this binding with a fixed id (1, 2 or 3), which arrives in
     * _internalCallbackOnClick as sourceId; they are attached to views only on the first binding
     * pass.
     */
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    /**
     * Views at slots 3, 4, 6, 7, 8 and 9 that are driven by binding expressions but are not
     * exposed by the base class.
     */
    public final AppCompatImageView mboundView3;
    public final AppCompatTextView mboundView4;
    public final AppCompatTextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final TextView mboundView9;
    /**
     * Pending-change bits, read and written only under this object's lock; the constructor
     * replaces this starting value with 0x10.
     */
    public long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(R.id.layout_top, 10);
        sViewsWithIds.put(R.id.frame_layout, 11);
    }
    
    public ConnectItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the root's view tree into an array of 12 slots; slots 0 to 9 come from
        // tagged views, and slots 10 and 11 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sViewsWithIds));
    }
    
    private ConnectItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The local field count of 3 matches the three observables that executeBindings registers
        // under ids 0, 1 and 2.
        super(bindingComponent, root, 3,
                (AppCompatImageView) bindings[1],
                (FrameLayout) bindings[11],
                (LinearLayout) bindings[2],
                (RelativeLayout) bindings[10],
                (LottieAnimationView) bindings[5]);
        // Each bound view's tag is reset to null once mapBindings has located it, leaving the tag
        // free for other use.
        this.closeButton.setTag((Object) null);
        this.serverButton.setTag((Object) null);
        this.lottieView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mboundView3 = (AppCompatImageView) bindings[3]).setTag((Object) null);
        (this.mboundView4 = (AppCompatTextView) bindings[4]).setTag((Object) null);
        (this.mboundView6 = (AppCompatTextView) bindings[6]).setTag((Object) null);
        (this.mboundView7 = (TextView) bindings[7]).setTag((Object) null);
        (this.mboundView8 = (TextView) bindings[8]).setTag((Object) null);
        (this.mboundView9 = (TextView) bindings[9]).setTag((Object) null);
        // Storing the binding on the root under R.id.dataBinding lets the root view be mapped back
        // to this binding object.
        root.setTag(R.id.dataBinding, this);
        // Ids 1, 2 and 3 belong to the labels that executeBindings shows for counts 0, 1 and 2.
        this.mCallback3 = new ClickHandler(this, 3);
        this.mCallback1 = new ClickHandler(this, 1);
        this.mCallback2 = new ClickHandler(this, 2);
        synchronized (this) {
            // Only 0x10 is set, and every mask in executeBindings (0x19, 0x1A, 0x1C, 0x10)
            // contains it, so the first pass binds every view and every click listener once.
            this.mDirtyFlags = 16L;
        }
        // Schedules the pass that ends in executeBindings; no view shows model data until that
        // pass runs.
        this.requestRebind();
    }
    
    /**
     * Works in four groups chosen by mask: 0x19 for the scan result, 0x1A for the count, 0x1C for
     * the drawer state and 0x10 for the listeners. For example, setModel on an already bound
     * screen leaves the flags at 0x8, which meets all three data masks but not 0x10, so the data
     * views refresh while the listeners stay as they are.
     */
    @Override
    public void executeBindings() {
        
        long dirtyFlags;
        // Taking and zeroing the flags in one lock means that a change reported during the pass
        // sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MainViewModel model = this.model;
        String nameContent;
        boolean isCountZero;
        boolean isCountTwo;
        boolean isCountOne;
        DrawerState state;
        String contentString;
        // 0x1F covers all five bits; when none of them is set, every local value keeps its null or
        // false default.
        if ((0x1FL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                ObservableField<SmartBean> beanObservable;
                if (model != null) {
                    beanObservable = model.scanState;
                } else {
                    beanObservable = null;
                }
                // Registering the observable as local field 0 routes its later changes to
                // onFieldChange with localFieldId 0.
                this.updateRegistration(0, beanObservable);
                SmartBean providerModel;
                if (beanObservable != null) {
                    providerModel = beanObservable.get();
                } else {
                    providerModel = null;
                }
                // A null model, observable or bean each gives a null name, which then goes to both
                // the icon and the name text.
                if (providerModel != null) {
                    nameContent = providerModel.smartName;
                } else {
                    nameContent = null;
                }
            } else {
                nameContent = null;
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableInt countObservable;
                if (model != null) {
                    countObservable = model.count;
                } else {
                    countObservable = null;
                }
                this.updateRegistration(1, countObservable);
                int count;
                if (countObservable != null) {
                    count = countObservable.get();
                } else {
                    // With no count observable the count is taken as 0, so the zero-count label is
                    // the one marked visible.
                    count = 0;
                }
                // Exactly one flag is true for a count of 0, 1 or 2; any other count, such as 3,
                // leaves all three false.
                isCountZero = (count == 0);
                isCountOne = (count == 1);
                isCountTwo = (count == 2);
            } else {
                isCountTwo = false;
                isCountZero = false;
                isCountOne = false;
            }
            if ((dirtyFlags & 0x1CL) != 0x0L) {
                ObservableField<DrawerState> statusObservable;
                if (model != null) {
                    statusObservable = model.closeState;
                } else {
                    statusObservable = null;
                }
                this.updateRegistration(2, statusObservable);
                if (statusObservable != null) {
                    state = statusObservable.get();
                } else {
                    state = null;
                }
                // The text shown for the state is its label; a null state gives null text.
                if (state != null) {
                    contentString = state.label;
                } else {
                    contentString = null;
                }
            } else {
                state = null;
                contentString = null;
            }
        } else {
            contentString = null;
            nameContent = null;
            state = null;
            isCountTwo = false;
            isCountZero = false;
            isCountOne = false;
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            ViewAdapters.setState(this.closeButton, state);
            ViewAdapters.setState(this.serverButton, state);
            LottieAnimationView lottieView = this.lottieView;
            // Only OPEN and CLOSE move the animation, to its end (1.0) or its start (0.0); any
            // other state, or null, leaves the progress where it was.
            if (DrawerState.OPEN == state) {
                lottieView.setProgress(1.0f);
            } else if (DrawerState.CLOSE == state) {
                lottieView.setProgress(0.0f);
            }
            ViewAdapters.setState(this.lottieView, state);
            TextViewBindingAdapter.setText(this.mboundView6, contentString);
            ViewAdapters.setState(this.mboundView7, state);
            ViewAdapters.setState(this.mboundView8, state);
            ViewAdapters.setState(this.mboundView9, state);
        }
        // One name value drives both the icon choice and the name text, so the two always change
        // together.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            ViewAdapters.setIcon(this.mboundView3, nameContent);
            TextViewBindingAdapter.setText(this.mboundView4, nameContent);
        }
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            ViewAdapters.setVisible(this.mboundView7, isCountZero);
            ViewAdapters.setVisible(this.mboundView8, isCountOne);
            ViewAdapters.setVisible(this.mboundView9, isCountTwo);
        }
        // Only the first pass after construction carries 0x10, so the listeners are set once and
        // are not reset by later model or field changes.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.mboundView7.setOnClickListener(this.mCallback1);
            this.mboundView8.setOnClickListener(this.mCallback2);
            this.mboundView9.setOnClickListener(this.mCallback3);
        }
    }
    
    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    /**
     * A change in registered observable 0, 1 or 2 becomes dirty bit 0x1, 0x2 or 0x4, and true is
     * returned so that a rebind follows. An unknown local id, or any field id other than 0,
     * returns false and leaves the flags alone.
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
     * The clicked view's context must be a ConnectActivity, or the cast throws. For example, the
     * label shown at count 2 has id 3, so onModeClick receives 0.
     */
    @Override
    public void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // The view for count k carries id k + 1, so sourceId % 3 is the mode after the one shown.
        ((ConnectActivity) callbackArg_0.getContext()).onModeClick(sourceId % 3);
    }

    /**
     * Nothing is registered here; bit 0x8 makes the next pass read the new model's three
     * observables and register them.
     */
    @Override
    public void setModel(final MainViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
