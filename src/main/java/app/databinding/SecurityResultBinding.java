/*
 * Binds a scan-result screen to a ScanResultViewModel. The summary text goes to footerText and the
 * message to hintText, and the secure flag picks the footer color, the rootLayout background and
 * the closeIcon drawable. Setting the model, or a change in any of its three observable fields,
 * sets a dirty bit and requests a rebind; executeBindings then takes the bits and redoes only the
 * groups they touch. The bits are 0x1 summary, 0x2 secure, 0x4 message, 0x8 new model and 0x10
 * initial bind, and each group's mask adds 0x8 and 0x10 to its own bit.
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

import app.lock.viewmodel.ScanResultViewModel;

import com.safewifi.applock.connection.easy.protect.R;

public class SecurityResultBinding extends SettingBindingBase {

    /**
     * Maps the layout ids of views without a binding tag to slots 5 to 21 of the array built by
     * mapBindings; the lower slots come from binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.item_lock, 7);
        sViewsWithIds.put(R.id.item_lock_icon, 8);
        sViewsWithIds.put(R.id.item_lock_title, 9);
        sViewsWithIds.put(R.id.item_lock_content, 10);
        sViewsWithIds.put(R.id.item_lock_go, 11);
        sViewsWithIds.put(R.id.item_security, 12);
        sViewsWithIds.put(R.id.item_security_icon, 13);
        sViewsWithIds.put(R.id.item_security_title, 14);
        sViewsWithIds.put(R.id.item_security_content, 15);
        sViewsWithIds.put(R.id.item_security_go, 16);
        sViewsWithIds.put(R.id.item_connect, 17);
        sViewsWithIds.put(R.id.item_connect_icon, 18);
        sViewsWithIds.put(R.id.item_connect_title, 19);
        sViewsWithIds.put(R.id.item_connect_content, 20);
        sViewsWithIds.put(R.id.item_connect_go, 21);
    }


    public SecurityResultBinding(DataBindingComponent bindingComponent, View view) {
        // 22 is the size of the slot array, one past the highest index in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, sViewsWithIds));
    }

    private SecurityResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3,
                (AppCompatImageView) bindings[5],
                (ConstraintLayout) bindings[17],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[21],
                (AppCompatImageView) bindings[18],
                (AppCompatTextView) bindings[19],
                (ConstraintLayout) bindings[7],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11],
                (AppCompatImageView) bindings[8],
                (AppCompatTextView) bindings[9],
                (ConstraintLayout) bindings[12],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16],
                (AppCompatImageView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[1],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3]);
        dirtyFlags = -1L;
        closeIcon.setTag(null);
        rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        footerText.setTag(null);
        hintText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only 0x10 is set, and it lies inside every group mask, so the first executeBindings
            // applies all groups even before a model is set.
            dirtyFlags = 0x10L;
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
        ObservableField<String> summaryField;
        ScanResultViewModel model;
        ObservableBoolean secureField;
        boolean secure;
        ObservableField<String> messageField;
        String messageStr, summaryStr;

        Drawable rootBgDrawable;
        Drawable secureDrawable;
        int footerColor, i;
        synchronized (this) {
            dirty = dirtyFlags;
            // The flags are taken and cleared under the lock, so a change arriving while the views
            // update sets fresh bits for the next pass.
            dirtyFlags = 0;
        }
        model = this.model;
        secure = false;
        summaryStr = null;
        messageStr = null;
        secureDrawable = null;
        messageField = null;

        // 0x1f is the union of all five bits; when none is set, every local keeps its null or zero
        // default and nothing is written.
        if ((dirty & 0x1f) != 0) {
            if ((dirty & 0x19) != 0) {
                summaryField = model != null ? model.summary : null;
                updateRegistration(0, summaryField);
                summaryStr = summaryField != null ? summaryField.get() : null;
            }
            // Example: a change of the secure field alone leaves dirty at 0x2. That passes 0x1a
            // but not 0x19 or 0x1c, so only the footer color, background and icon are recomputed
            // and both texts are left untouched.
            long dat = dirty & 0x1a;
            if (dat != 0) {
                secureField = model != null ? model.secure : null;
                updateRegistration(1, secureField);
                // A missing model or field counts as not secure, so the failure color, background
                // and icon are shown.
                secure = secureField != null ? secureField.get() : false;
                if (dat != 0) {
                    if (secure) {
                        dirty = dirty | 0x40 | 0x100;
                        dat = 0x400;
                    } else {
                        dirty = dirty | 0x20 | 0x80;
                        dat = 0x200;
                    }
                    dirty |= dat;
                }
                // All three visuals follow the same flag: true gives color_b1c6ff,
                // risk_reports_drawable and risk_success, while false gives color_ffdabd,
                // risk_reports_failed_drawable and risk_failed.
                i = secure ? R.color.color_b1c6ff : R.color.color_ffdabd;
                footerColor = footerText.getContext().getColor(i);
                i = secure ? R.drawable.risk_reports_drawable : R.drawable.risk_reports_failed_drawable;
                rootBgDrawable = AppCompatResources.getDrawable(rootLayout.getContext(), i);
                i = secure ? R.mipmap.risk_success : R.mipmap.risk_failed;
                Context context = getRoot().getContext();
                secureDrawable = ContextCompat.getDrawable(context, i);
            } else {
                // These placeholders never reach a view, because the writes below are gated by the
                // same 0x1a mask.
                footerColor = 0;
                secureDrawable = null;
                rootBgDrawable = null;
            }
            if ((dirty & 0x1c) != 0) {
                messageField = model != null ? model.message : null;
                // Slot 2 is moved to the current model's message field, or cleared when there is
                // no model, so onFieldChange id 2 keeps tracking the right object.
                updateRegistration(2, messageField);
                messageStr = messageField != null ? messageField.get() : null;
            }
        } else {
            rootBgDrawable = null;
            footerColor = 0;
        }
        // Each view write uses the mask that decided whether its value was computed, so a view is
        // touched only when its value was actually recomputed.
        long dat_safe_invalid = dirty & 0x1a;
        if (dat_safe_invalid != 0) {
            closeIcon.setImageDrawable(secureDrawable);
            rootLayout.setBackground(rootBgDrawable);
            footerText.setTextColor(footerColor);
        }

        if ((dirty & 0x19) != 0) {
            // A null summary, from a missing model or field, is passed through, so the footer text
            // ends up empty.
            TextViewBindingAdapter.setText(footerText, summaryStr);
        }

        if ((dirty & 0x1c) != 0) {
            TextViewBindingAdapter.setText(hintText, messageStr);
        }

    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Slot ids must match the updateRegistration calls in executeBindings: 0 is summary, 1 is
        // secure and 2 is message; any other id returns false.
        switch (i) {
            case 0:
                return onChangeModelSummary((ObservableField) obj, i2);
            case 1:
                return onChangeModelSecure((ObservableBoolean) obj, i2);
            case 2:
                return onChangeModelMessage((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeModelSummary(ObservableField<String> summaryField, int i) {
        // Only property id 0, which the field reports when its value is set, marks the summary
        // group dirty with 0x1.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSecure(ObservableBoolean secureField, int i) {
        // Same rule for the secure flag, which sets 0x2 so that only the color, background and
        // icon are redone.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMessage(ObservableField<String> messageField, int i) {
        // Same rule for the message, which sets 0x4 so that only hintText is rewritten.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(ScanResultViewModel scanResultViewModel) {
        this.model = scanResultViewModel;
        synchronized (this) {
            // 0x8 lies in all three group masks, so a new model refreshes every view and
            // re-registers all three listeners on the new fields.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

}
