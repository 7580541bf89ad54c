/*
 * Abstract binding that holds a TimeoutViewModel for a progress layout; ProgressBinding implements
 * setProgressModel and reads progressModel whenever it rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.lock.viewmodel.TimeoutViewModel;

public abstract class ProgressBindingBase extends ViewDataBinding {
    public TimeoutViewModel progressModel;

    public ProgressBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setProgressModel(TimeoutViewModel timeoutViewModel);

}
