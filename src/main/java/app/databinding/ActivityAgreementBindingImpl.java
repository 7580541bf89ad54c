/*
 * Maps the agreement layout into its binding: mapBindings fills a three-slot array (root, web
 * view, agree button), and the constructor hands slots 1 and 2 to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.safewifi.applock.connection.easy.protect.R;

/**
 * Binds no variables; both views are found by id. Dirty bit 0x1 marks the first pass.
 */
public class ActivityAgreementBindingImpl extends ActivityAgreementBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slot numbers are indices into bindings; slot 0 is the root.
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.tv_agree, 2);
    }

    public ActivityAgreementBindingImpl(final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sViewsWithIds));
    }

    private ActivityAgreementBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[2],
                (WebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Tags the root with this binding so DataBindingUtil can find it from the view later.
        root.setTag(R.id.dataBinding, this);
        // The -1 set at the field is replaced by the single first-pass bit before a pass is
        // requested.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // No view takes data here, so a pass only clears the flags.
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
        // Nothing is observed (local field count 0), so no change ever asks for a rebind.
        return false;
    }
}
