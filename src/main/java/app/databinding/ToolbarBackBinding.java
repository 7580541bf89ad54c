/*
 * Binds a toolbar layout that has a back button, a centered area, an icon and a title. It has no
 * bindable variables, so after the views are mapped it only keeps the dirty-flag bookkeeping that
 * ViewDataBinding expects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.safewifi.applock.connection.easy.protect.R;

public class ToolbarBackBinding extends BackBindingBase {

    /**
     * Maps the layout ids to slots 1 to 4 of the mapped view array; slot 0 is the root, found by
     * its binding tag.
     */
    public static final SparseIntArray viewIndexById;
    public long dirtyFlags;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.back, 1);
        viewIndexById.put(R.id.layout_center, 2);
        viewIndexById.put(R.id.iv_xz, 3);
        viewIndexById.put(R.id.tv_title, 4);
    }


    public ToolbarBackBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, viewIndexById));
    }

    private ToolbarBackBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes the back button and slot 3 the icon view, matching the back and iv_xz
        // entries in the id table; 0 observable slots are reserved.
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[2],
                (AppCompatTextView) bindings[4]);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No variables are bound, so executing only clears the initial-bind bit, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable slots were reserved, so no field change can be routed here and the result
        // is always false.
        return false;
    }
}
