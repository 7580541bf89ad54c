/*
 * Shows an agreement screen. It inflates its data-binding layout, wires the agree button to a
 * shared click listener and opens a fixed policy page in a WebView whose client keeps every
 * followed link inside that same view.
 */
package com.taldera.secure.applock.unlimited.ui;

import android.view.LayoutInflater;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseActivity;
import app.ui.async.ActivityClickListener;
import app.databinding.ActivityAgreementBinding;
import kotlin.jvm.internal.Intrinsics;

import com.safewifi.applock.connection.easy.protect.R;

public final class AgreementActivity extends BaseActivity {
    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated without a parent and not attached. The check below raises only if
        // inflateInternal returns null.
        ActivityAgreementBinding inflate = (ActivityAgreementBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_agreement, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    public void initViews() {
        ((ActivityAgreementBinding) getBinding()).agreeButton.setOnClickListener(new ActivityClickListener(this));
        WebView view = ((ActivityAgreementBinding) getBinding()).webView;
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                view.loadUrl(String.valueOf(request == null ? null : request.getUrl()));
                return true;
            }
        });
        view.loadUrl("https://privacy-policy.example/home");
    }
}
