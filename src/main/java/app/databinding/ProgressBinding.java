/*
 * Binds a progress bar to the elapsed counter of a TimeoutViewModel. Setting the model, or a
 * change of elapsed, sets a bit in dirtyFlags and requests a rebind. executeBindings then takes
 * and clears the bits, re-registers on the current elapsed field and copies its value into the
 * bar. Bit 0x1 means elapsed changed, 0x2 a new model and 0x4 the initial bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import app.lock.viewmodel.TimeoutViewModel;

import com.safewifi.applock.connection.easy.protect.R;

public class ProgressBinding extends ProgressBindingBase {

    public long dirtyFlags;
    public final ProgressBar progressBar;

    public ProgressBinding(DataBindingComponent bindingComponent, View view) {
        // Collects two slots, the root and the bar, which are found by their binding tags because
        // no id table is passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1);
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        progressBar = (ProgressBar) bindings[1];
        progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial-bind bit is set, and it lies inside the 0x7 mask, so the first pass
            // sets the bar even before a model exists.
            dirtyFlags = 0x4L;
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
        long dirty;
        ObservableInt elapsedField;
        int progress;
        synchronized (this) {
            dirty = dirtyFlags;
            // Taking and clearing the flags under the lock lets a change that arrives during the
            // view update set fresh bits for the next pass instead of being lost.
            dirtyFlags = 0;
        }

        TimeoutViewModel timeoutVM = this.progressModel;
        if ((dirty & 0x7) != 0) {
            if (timeoutVM == null) {
                elapsedField = null;
            } else {
                elapsedField = timeoutVM.elapsed;
            }
            // Slot 0 follows the current model's elapsed field, or is dropped when there is no
            // model; in that case the bar is set to 0 rather than keeping its last value.
            updateRegistration(0, elapsedField);

            if (elapsedField != null) {
                progress = elapsedField.get();
            } else {
                progress = 0;
            }
        } else {
            progress = 0;
        }
        if ((dirty & 0x7) != 0) {
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                return onChangeProgressModelElapsed((ObservableInt) object, i2);
            default:
                return false;
        }
    }

    private boolean onChangeProgressModelElapsed(ObservableInt elapsedField, int i) {
        // Only property id 0, which the counter reports when its value is set, marks the bar dirty
        // with 0x1; any other id returns false.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProgressModel(TimeoutViewModel timeoutViewModel) {
        this.progressModel = timeoutViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

}
