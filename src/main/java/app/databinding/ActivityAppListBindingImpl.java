/*
 * Keeps the app list screen in step with its two variables: the setters and the observed loading
 * flag set dirty bits and request a rebind, and executeBindings applies only the parts those bits
 * name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.safewifi.applock.connection.easy.protect.R;

import adloader.ViewAdapters;
import app.lock.viewmodel.LoadingViewModel;

/**
 * Binds LoadingViewModel.loading to the progress view's visibility and the adapter to the list.
 * Dirty bits: 0x1 loading, 0x2 adapter replaced, 0x4 model replaced, 0x8 first pass.
 */
public class ActivityAppListBindingImpl extends ActivityAppListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Only the back button is found by id; the list and progress view are tagged views in
        // slots 1 and 2, and slot 0 is the root.
        sViewsWithIds.put(R.id.back, 3);
    }

    public ActivityAppListBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // 4 is one more than the highest index read from bindings, which is 3 (back).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sViewsWithIds));
    }

    private ActivityAppListBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[3],
                (RecyclerView) bindings[1],
                (ProgressBar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.appList.setTag((Object) null);
        this.loadingView.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // First-pass bit only; 0x8 matches both masks, so the first pass sets visibility and
            // adapter together.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter running during the pass sets
            // fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final LoadingViewModel viewModel = this.viewModel;
        final RecyclerView.Adapter adapter = this.adapter;
        boolean loading = false;
        // 0xD covers a loading change, a new model and the first pass.
        if ((dirtyFlags & 0xDL) != 0x0L) {
            // A setViewModel alone leaves 0x4: 0x4 & 0xD reruns this block, while 0x4 & 0xA is 0,
            // so the adapter is not set again.
            ObservableBoolean loadingObservable;
            if (viewModel != null) {
                loadingObservable = viewModel.loading;
            } else {
                loadingObservable = null;
            }
            // Replaces any earlier registration in slot 0, so the old model stops reporting; a
            // null observable just drops it.
            this.updateRegistration(0, loadingObservable);
            if (loadingObservable != null) {
                loading = loadingObservable.get();
            }
            // With no model the list counts as loaded and the progress view is hidden.
            ViewAdapters.setVisible(this.loadingView, loading);
        }
        // 0xA is a new adapter or the first pass; setting the same adapter again still calls
        // setAdapter on the list.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.appList.setAdapter(adapter);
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
        if (localFieldId != 0) {
            return false;
        }
        // ObservableBoolean reports a set with field id 0, the only change that marks 0x1;
        // returning true makes the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public void setViewModel(final LoadingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }
}
