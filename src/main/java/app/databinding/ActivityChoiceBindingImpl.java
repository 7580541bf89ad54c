/*
 * Connects the server list layout to its adapter. The constructor finds the views, marks a first
 * pass and schedules it. setAdapter stores the adapter, raises the adapter bit and schedules
 * again. Later, executeBindings takes and clears the bits under the lock and, if either bit is
 * set, gives the current adapter to choiceList. Several setAdapter calls before a pass collapse
 * into one, using the adapter stored last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.safewifi.applock.connection.easy.protect.R;

/**
 * Binds the adapter to the server list. Dirty bits: 0x1 adapter replaced, 0x2 first pass.
 */
public class ActivityChoiceBindingImpl extends ActivityChoiceBinding {

    /**
     * Views matched by id land in slots 2, 3 and 4. Slot 0 (the root) and slot 1 (choiceList) are
     * filled from the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.frame_layout, 4);
    }

    public ActivityChoiceBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        // 5 is one more than the highest index read from bindings, which is 4 (frame_layout).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sViewsWithIds));
    }

    private ActivityChoiceBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (SwipeRefreshLayout) bindings[3],
                (FrameLayout) bindings[4],
                (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Clears the tag that mapBindings matched on, so the view's plain tag is free again.
        this.choiceList.setTag((Object) null);
        // Stored under R.id.dataBinding so the library can get this binding back from its root
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-pass bit is set, so the first executeBindings still gives choiceList
            // an adapter, which is null if setAdapter has not run yet.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing in one locked step means a setAdapter that lands during this
            // pass sets its bit after the clear and gets its own pass.
            this.mDirtyFlags = 0L;
        }
        final RecyclerView.Adapter adapter = this.adapter;
        // 0x3 covers both bits. For example, setAdapter before the first pass leaves 0x3, and
        // choiceList.setAdapter runs once, not twice.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.choiceList.setAdapter(adapter);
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
        // No observable fields are watched (the local field count is 0), so there is never a
        // change to report.
        return false;
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The adapter is written before the bit is set under the lock, so a pass that sees the bit
        // also reads the new adapter.
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }
}
