/*
 * Holds the two views the agreement layout exposes, so screens reach them without lookups.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the agreement screen binding: the privacy page and the agree button; no variables.
 */
public abstract class ActivityAgreementBinding extends ViewDataBinding {
    public final AppCompatTextView agreeButton;
    public final WebView webView;

    public ActivityAgreementBinding(final Object bindingComponent, final View root,
            final int localFieldCount,
            final AppCompatTextView agreeButton,
            final WebView webView) {
        // localFieldCount is the number of observable fields the binding tracks; the view
        // arguments are stored unchanged.
        super(bindingComponent, root, localFieldCount);
        this.agreeButton = agreeButton;
        this.webView = webView;
    }
}
