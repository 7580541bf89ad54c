/*
 * Base binding for a toolbar layout with a back button. It exposes the back button and an icon
 * image as final fields, which a subclass such as ToolbarBackBinding fills from the views it
 * mapped, while ViewDataBinding drives the rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BackBindingBase extends ViewDataBinding {
    public static final int ZERO;
    public final AppCompatImageView iconView;
    public final ImageView backButton;

    static {
        ZERO = 0;
    }

    public BackBindingBase(Object obj, View view, int i, ImageView imageView, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.backButton = imageView;
        this.iconView = appCompatImageView;
    }
}
