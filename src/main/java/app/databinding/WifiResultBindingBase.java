/*
 * Abstract binding for the wifi result screen that holds the shared view references and the two
 * bindable variables, connectAdapter and wifiResultModel. WifiResultBinding reads those fields in
 * executeBindings, so they are meant to be changed through the abstract setters, whose
 * implementations also mark the matching dirty bits and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.adapter.ConnectListAdapter;
import app.lock.viewmodel.MessageViewModel;

public abstract class WifiResultBindingBase extends ViewDataBinding {
    public static final int ZERO;
    public final AppCompatImageView backIcon;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView topImage;
    public ConnectListAdapter connectAdapter;
    public MessageViewModel wifiResultModel;

    static {
        ZERO = 0;
    }

    /**
     * Stores the back icon, the title view, the top image and the subtitle view that the subclass
     * passes in from its mapped slots.
     */
    public WifiResultBindingBase(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.backIcon = appCompatImageView;
        this.titleView = appCompatTextView;
        this.topImage = appCompatImageView2;
        this.subtitleView = appCompatTextView2;
    }


    public abstract void setConnectAdapter(ConnectListAdapter connectListAdapter);

    public abstract void setWifiResultModel(MessageViewModel messageViewModel);
}
