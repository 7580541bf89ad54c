/*
 * Shows a scan result summary backed by a ScanResultViewModel and sends the back key through a
 * cached-ad check before finishing. initViews starts the BACK ad load, copies the "all" and
 * "current" intent extras into riskScans and totalScans, and wires four click listeners. Each
 * onResume decides which views show from the stored lock password, the wifi-security result and
 * ServerManager's connection state, and passes a secure flag to the view model.
 */
package com.taldera.secure.applock.unlimited.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import com.taldera.secure.applock.unlimited.App;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.adloader.LoadBuild;
import app.adloader.LoadCallback;
import app.adloader.PageState;
import app.adloader.Prefs;
import app.adloader.SecurityHelper;
import app.adloader.ServerManager;

import app.model.LoadResultBean;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.databinding.SettingBindingBase;

import app.lock.viewmodel.ScanResultViewModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import app.ui.async.RiskReportsActionListener;
import app.ui.async.RiskReportsWifiListener;

import app.ui.base.BaseActivity;

public final class RiskReportsActivity extends BaseActivity {
    /**
     * Resolved on the first getViewModel call from this activity's ViewModelStore and default
     * factory, so the same model is returned across configuration changes.
     */
    public final Lazy viewModelLazy;
    /**
     * This is a Kotlin lazy, so the wifi check runs once per activity instance on the first
     * getValue, and every later resume reuses that first Boolean.
     */
    public final Lazy wifiSecureLazy;
    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();

        SettingBindingBase binding = (SettingBindingBase) ViewDataBinding.inflateInternal(
                layoutInflater,
                com.safewifi.applock.connection.easy.protect.R.layout.activity_risk_reports,
                null,
                false,
                null
        );

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
    @Override
    public void initViews() {
        // The BACK-state load starts here so that handleBackPress can find a result once one is
        // cached.
        LoadBuild.startLoad(PageState.BACK);
        ((SettingBindingBase) getBinding()).setModel(getViewModel());
        // Missing extras default to 0; with no intent the view model keeps the counts it already
        // held.
        Intent intent = getIntent();
        if (intent != null) {
            getViewModel().riskScans.set(intent.getIntExtra("all", 0));
            getViewModel().totalScans.set(intent.getIntExtra("current", 0));
        }
        ((SettingBindingBase) getBinding()).iconView.setOnClickListener(new RiskReportsWifiListener(this, 0));
        ((SettingBindingBase) getBinding()).subtitleText.setOnClickListener(new RiskReportsActionListener(this, 0));
        ((SettingBindingBase) getBinding()).actionText.setOnClickListener(new RiskReportsWifiListener(this, 1));
        ((SettingBindingBase) getBinding()).titleText.setOnClickListener(new RiskReportsActionListener(this, 1));
    }

    // Shows a loaded ad for the back action first; the activity finishes when it is done.
    public final void handleBackPress() {
        PageState pageState = PageState.BACK;
        final class FinishCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                RiskReportsActivity.this.finish();
                return Unit.INSTANCE;
            }

            public FinishCallback() {
                super(0);
            }
        }
        Function0<Unit> callback = new FinishCallback();
        Intrinsics.checkNotNullParameter(pageState, "state");
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(callback, "result");

        // A cached BACK result is used only while the activity is resumed, and it is removed
        // before showing so a later lookup cannot return it.
        LoadResultBean bean = ServerManager.findConnectionByState(pageState);
        if (bean != null && resumed) {
            ServerManager.removeConnection(bean);
            // The listener carries the finish callback, so when an ad is shown this method returns
            // without finishing.
            LoadCallback listener = new LoadCallback(pageState, callback);
            String stateName = bean.loadData.loadSourceType;
            boolean isOMark = Intrinsics.areEqual(stateName, "oMark");
            Unit handled = null;
            // oMark results are cast to AppOpenAd and iMark results to InterstitialAd; any other
            // source type finishes at once.
            if (isOMark) {
                AppOpenAd openAd = (AppOpenAd) bean.loadAd;
                if (openAd != null) {
                    openAd.setFullScreenContentCallback(listener);
                    openAd.show(this);
                    handled = Unit.INSTANCE;
                }
                // For example, an oMark result whose loadAd is null leaves handled null, so
                // control falls through to the finish below.
                if (handled != null) {
                    return;
                }
            } else {
                if (!Intrinsics.areEqual(stateName, "iMark")) {
                    callback.invoke();
                    return;
                }
                InterstitialAd interstitialAd = (InterstitialAd) bean.loadAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(listener);
                    interstitialAd.show(this);
                    handled = Unit.INSTANCE;
                }
                if (handled != null) {
                    return;
                }
            }
        }
        // Reached when nothing is cached, when the activity is not resumed, or when the cached ad
        // object is null.
        callback.invoke();
    }

    @Override
    public void onResume() {
        super.onResume();
        // actionText shows only while wifiSecureLazy is false.
        TextView subtitleView = ((SettingBindingBase) getBinding()).subtitleText;
        // The subtitle shows only while the stored lock password has length 0.
        subtitleView.setVisibility(Prefs.getLockPassword().length() == 0 ? View.VISIBLE : View.GONE);
        ((SettingBindingBase) getBinding()).actionText.setVisibility(
                !(Boolean) wifiSecureLazy.getValue() ? View.VISIBLE : View.GONE
        );
        TextView titleView = ((SettingBindingBase) getBinding()).titleText;
        // When disconnected, titleText shows and setSecure(false) is forced. When connected,
        // titleText is hidden and the cached wifi result is passed on, so true gives
        // setSecure(true).
        titleView.setVisibility(!ServerManager.isConnected() ? View.VISIBLE : View.GONE);
        if (!ServerManager.isConnected()) {
            getViewModel().setSecure(false);
        } else {
            getViewModel().setSecure((Boolean) wifiSecureLazy.getValue());
        }
        if (App.systemScreenOpened) {
            App.systemScreenOpened = false;
        }
    }

    {
        // Instance initializers run during construction, before any lifecycle callback, so both
        // lazies exist when initViews and onResume read them.
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(ScanResultViewModel.class),
                new ViewModelStoreProvider(this),
                factoryProvider
        );

        final class WifiSecureCheck extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return SecurityHelper.isCurrentWifiSecured(RiskReportsActivity.this);
            }

            public WifiSecureCheck() {
                super(0);
            }
        }
        wifiSecureLazy = LazyKt.lazy(new WifiSecureCheck());
    }

    public final ScanResultViewModel getViewModel() {
        return (ScanResultViewModel) viewModelLazy.getValue();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the current fine-location grant is checked, not grantResults or requestCode, so any
        // permission result starts the check once location is granted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            SecurityHelper.startSecurityCheck(this);
        }
    }

    /**
     * Gives ViewModelLazy the activity's default factory; it is invoked only when the model is
     * first created.
     */
    private static final class DefaultFactoryProvider extends Lambda implements Function0 {
        private final ComponentActivity activity;

        DefaultFactoryProvider(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            return activity.getDefaultViewModelProviderFactory();
        }
    }

    private static final class ViewModelStoreProvider extends Lambda implements Function0 {
        private final ComponentActivity activity;

        ViewModelStoreProvider(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            return store;
        }
    }
}
