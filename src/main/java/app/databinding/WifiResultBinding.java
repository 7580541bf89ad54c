/*
 * Binds a wifi result screen to a MessageViewModel and a ConnectListAdapter. The model's subtitle,
 * title, hint, message and buttonText go to the first through fifth info texts, its loading flag
 * picks the titleView background and the topImage drawable, and the adapter is set on connectList.
 * Setters and field listeners only set bits in dirtyFlags and request a rebind; executeBindings
 * takes the bits and rewrites just the groups they touch. The bits are 0x1 subtitle, 0x2 loading,
 * 0x4 title, 0x8 hint, 0x10 message, 0x20 buttonText, 0x40 new model, 0x80 new adapter and 0x100
 * initial bind.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ConnectListAdapter;
import app.lock.viewmodel.MessageViewModel;

import com.safewifi.applock.connection.easy.protect.R;

public class WifiResultBinding extends WifiResultBindingBase {

    /**
     * Maps the ids of the back icon, the info title and the connect text to slots 9 to 11; slots 0
     * to 8 come from binding tags in the layout.
     */
    public static final SparseIntArray viewIndexById;
    public long dirtyFlags;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.back, 9);
        viewIndexById.put(R.id.tv_title_info, 10);
        viewIndexById.put(R.id.tv_connect, 11);
    }

    public WifiResultBinding(DataBindingComponent bindingComponent, View view) {
        // 12 is the slot count, one past the highest index in viewIndexById.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, viewIndexById));
    }

    private WifiResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // In the base class, slot 9 becomes backIcon, slot 8 titleView, slot 1 topImage and slot
        // 11 subtitleView.
        super(bindingComponent, view, 6,
                (AppCompatImageView) bindings[9],
                (AppCompatTextView) bindings[8],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[10]);
        dirtyFlags = -1L;
        titleView.setTag(null);
        topImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slots 2 to 7 are the five info texts and the list; they are assigned here because this
        // class, not the base, declares them.
        secondInfoText = (AppCompatTextView) bindings[2];
        secondInfoText.setTag(null);
        firstInfoText = (AppCompatTextView) bindings[3];
        firstInfoText.setTag(null);
        thirdInfoText = (AppCompatTextView) bindings[4];
        thirdInfoText.setTag(null);
        fourthInfoText = (AppCompatTextView) bindings[5];
        fourthInfoText.setTag(null);
        fifthInfoText = (AppCompatTextView) bindings[6];
        fifthInfoText.setTag(null);
        connectList = (RecyclerView) bindings[7];
        connectList.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x100 lies in every group mask, including the adapter's 0x180, so the first pass
            // binds everything even if neither variable has been set.
            dirtyFlags = 0x100L;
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

        Drawable rootBgDrawable;
        Drawable topImageDrawable;
        String subtitleText, titleText, messageText, boundTitle;
        ObservableBoolean loadingField;
        ObservableField<String> titleField, buttonTextField, messageField, hintField, subtitleField;
        ConnectListAdapter connectAdapter;
        synchronized (this) {
            dirty = dirtyFlags;
            // The flags are taken and cleared under the lock, so a change arriving while the views
            // update sets fresh bits for the next pass.
            dirtyFlags = 0;
        }

        MessageViewModel msgModel = this.wifiResultModel;
        connectAdapter = this.connectAdapter;
        titleText = null; // title string
        messageText = null; // message string
        String buttonTxt = null; // button string
        // 0x160 is buttonText plus new model plus initial bind; the same test decides both reading
        // and writing the button text.
        long buttonTextFlags = dirty & 0x160;

        subtitleText = null; // subtitle string
        String hintTxt = null; // hint string
        rootBgDrawable = null;
        topImageDrawable = null;
        // 0x17f covers every bit except the adapter's 0x80. For example, setConnectAdapter alone
        // leaves dirty at 0x80, so this block is skipped and only the adapter write at the end
        // runs.
        if ((dirty & 0x17f) != 0) {
            int backIcRes;
            int topImageRes;

            if ((dirty & 0x141) != 0) {
                subtitleField = msgModel != null ? msgModel.subtitle : null;
                // Slot 0 is moved to the current model's subtitle field, or cleared when there is
                // no model, so later onFieldChange calls with id 0 track the right object.
                updateRegistration(0, subtitleField);
                if (subtitleField != null) {
                    subtitleText = subtitleField.get();
                }
            }
            long loadingFlags = dirty & 0x142;
            if (loadingFlags != 0) {
                loadingField = msgModel != null ? msgModel.loading : null;
                updateRegistration(1, loadingField);
                // A missing model or field counts as false, which selects wifi_failed_drawable and
                // wifi_top_bg.
                boolean loading = loadingField != null ? loadingField.get() : false;
                if (loadingFlags != 0) {
                    if (loading) {
                        dirty |= 0x400;
                        loadingFlags = 0x1000;
                    } else {
                        dirty |= 0x200;
                        loadingFlags = 0x800;
                    }
                    dirty |= loadingFlags;
                }
                // True selects wifi_success_drawable for the titleView background and
                // wifi_top_success_bg for the top image; false selects the failed background and
                // the plain top image.
                backIcRes = loading ? R.drawable.wifi_success_drawable : R.drawable.wifi_failed_drawable;
                rootBgDrawable = AppCompatResources.getDrawable(titleView.getContext(), backIcRes);
                topImageRes = loading ? R.mipmap.wifi_top_success_bg : R.mipmap.wifi_top_bg;
                Context context = getRoot().getContext();
                topImageDrawable = ContextCompat.getDrawable(context, topImageRes);
            }
            if ((dirty & 0x144) != 0) {
                titleField = msgModel != null ? msgModel.title : null;
                updateRegistration(2, titleField);
                titleText = titleField != null ? titleField.get() : null;
            }
            long hintFlags = dirty & 0x148;
            if (hintFlags != 0) {
                hintField = msgModel != null ? msgModel.hint : null;
                updateRegistration(3, hintField);
                hintTxt = hintField != null ? hintField.get() : null;
            }

            if ((dirty & 0x150) != 0) {
                messageField = msgModel != null ? msgModel.message : null;
                updateRegistration(4, messageField);
                messageText = messageField != null ? messageField.get() : null;
            }

            if (buttonTextFlags != 0) {
                buttonTextField = msgModel != null ? msgModel.buttonText : null;
                updateRegistration(5, buttonTextField);
                buttonTxt = buttonTextField != null ? buttonTextField.get() : null;
            }

            // boundTitle carries the title out of the block, so the else branch can give it a null
            // default.
            boundTitle = titleText;
        } else {
            boundTitle = null;
            hintTxt = null;
            messageText = null;
            topImageDrawable = null;
            rootBgDrawable = null;
            buttonTxt = null;
            subtitleText = null;
        }
        // Each group is written only when its own mask matched, so the null placeholders of
        // skipped groups never reach a view.
        long dat_subtitle_hiding = dirty & 0x141;
        long dat_hint_hiding = dirty & 0x148;
        long dat_message_hiding = dirty & 0x150;
        long buttonText_dat = dirty & 0x160;
        // The adapter is reassigned only on the initial bind or after setConnectAdapter, so model
        // changes never reset the list.
        boolean mIsInvalidating = (dirty & 0x180) != 0;
        if ((dirty & 0x142) != 0) {
            titleView.setBackground(rootBgDrawable);
            topImage.setImageDrawable(topImageDrawable);
        }

        if (buttonText_dat != 0) {
            // The button text lands in fifthInfoText, the message in fourthInfoText, the hint in
            // thirdInfoText, the subtitle in firstInfoText and the title in secondInfoText.
            TextViewBindingAdapter.setText(fifthInfoText, buttonTxt);
        }

        if (dat_message_hiding != 0) {
            TextViewBindingAdapter.setText(fourthInfoText, messageText);
        }

        if (dat_hint_hiding != 0) {
            TextViewBindingAdapter.setText(thirdInfoText, hintTxt);
        }

        if (dat_subtitle_hiding != 0) {
            TextViewBindingAdapter.setText(firstInfoText, subtitleText);
        }

        if ((dirty & 0x144) != 0) {
            TextViewBindingAdapter.setText(secondInfoText, boundTitle);
        }

        if (mIsInvalidating) {
            connectList.setAdapter(connectAdapter);
        }

    }

    @Override
    public boolean onFieldChange(int i, Object object, int i2) {
        // Slot ids match the updateRegistration calls in executeBindings: 0 subtitle, 1 loading, 2
        // title, 3 hint, 4 message and 5 buttonText; an unknown id returns false.
        switch (i) {
            case 5:
                return onChangeWifiResultModelButtonText((ObservableField) object, i2);
            case 3:
                return onChangeWifiResultModelHint((ObservableField) object, i2);
            case 4:
                return onChangeWifiResultModelMessage((ObservableField) object, i2);
            case 0:
                return onChangeWifiResultModelSubtitle((ObservableField) object, i2);
            case 2:
                return onChangeWifiResultModelTitle((ObservableField) object, i2);
            case 1:
                return onChangeWifiResultModelLoading((ObservableBoolean) object, i2);
            default:
                return false;
        }
    }

    private boolean onChangeWifiResultModelButtonText(ObservableField<String> buttonTextField, int i) {
        // Property id 0 is what the field reports when its value is set; only that id marks the
        // button text dirty with 0x20.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeWifiResultModelHint(ObservableField<String> hintField, int i) {
        // The same rule applies to the hint, which sets 0x8 so that only thirdInfoText is
        // rewritten.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeWifiResultModelMessage(ObservableField<String> messageField, int i) {
        // The same rule applies to the message, which sets 0x10 so that only fourthInfoText is
        // rewritten.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeWifiResultModelSubtitle(ObservableField<String> subtitleField, int i) {
        // The same rule applies to the subtitle, which sets 0x1 so that only firstInfoText is
        // rewritten.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeWifiResultModelTitle(ObservableField<String> titleField, int i) {
        // The same rule applies to the title, which sets 0x4 so that only secondInfoText is
        // rewritten.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeWifiResultModelLoading(ObservableBoolean loadingField, int i) {
        // The same rule applies to the loading flag, which sets 0x2 so that only the background
        // and the top image are redone.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setWifiResultModel(MessageViewModel messageViewModel) {
        this.wifiResultModel = messageViewModel;
        synchronized (this) {
            // 0x40 is in every model group mask but not in 0x180, so a new model refreshes all
            // texts and visuals without resetting the list adapter.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setConnectAdapter(ConnectListAdapter connectListAdapter) {
        this.connectAdapter = connectListAdapter;
        synchronized (this) {
            // 0x80 passes only the 0x180 test, so just the RecyclerView adapter is replaced.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * These fields are assigned from slots 2 to 7 in the constructor; secondInfoText shows the
     * title and firstInfoText the subtitle.
     */
    public final AppCompatTextView secondInfoText;
    public final AppCompatTextView firstInfoText;
    public final AppCompatTextView thirdInfoText;
    public final AppCompatTextView fourthInfoText;
    public final AppCompatTextView fifthInfoText;
    public final RecyclerView connectList;
}
