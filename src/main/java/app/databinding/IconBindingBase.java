/*
 * Abstract binding that holds one icon image view and the current AppListBean model, so a list row
 * can show an app's icon; the subclass decides through setIconModel how a new model reaches the
 * view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.AppListBean;

public abstract class IconBindingBase extends ViewDataBinding {
    public static final int ZERO;
    public final AppCompatImageView iconView;
    public AppListBean iconModel;

    static {
        ZERO = 0;
    }

    public IconBindingBase(Object obj, View view, int i, AppCompatImageView appCompatImageView) {
        super(obj, view, i);
        this.iconView = appCompatImageView;
    }

    public abstract void setIconModel(AppListBean appListBean);
}
