/*
 * Lists installed-app entries and lets the user turn a lock on or off for each. initViews gets a
 * lazily created LoadingViewModel and launches AppListCoroutine on the IO dispatcher. The entries
 * come back through a callback that sorts them into appItems and binds a new AppListAdapter. A
 * toggle needs the draw-over-other-apps permission: without it the row is parked in
 * pendingPosition and settings are opened, and onResume retries once the permission is granted. A
 * back press may first show a preloaded full-screen ad before finishing.
 */
package com.taldera.secure.applock.unlimited.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppListAdapter;
import app.adloader.LoadBuild;
import app.adloader.PageState;
import app.adloader.LoadCallback;
import app.adloader.Prefs;
import app.adloader.EmptyNegativeAction;
import app.adloader.SecurityHelper;
import app.adloader.ServerManager;
import app.ui.base.BaseActivity;
import app.ui.base.ActivityClickListener;
import app.ui.async.ItemComparator;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.databinding.ActivityAppListBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.Lazy;
import kotlin.Unit;
import app.model.AppListBean;
import app.model.LoadResultBean;
import com.google.android.gms.ads.appopen.AppOpenAd;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.StringsKt;
import app.lock.viewmodel.AppListCoroutine;
import app.lock.viewmodel.LoadingViewModel;

import com.taldera.secure.applock.unlimited.App;
import com.taldera.secure.applock.unlimited.service.ApplicationService;
import com.safewifi.applock.connection.easy.protect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppListActivity extends BaseActivity {
    /**
     * Set only inside the load callback, so toggleAppLock throws an uninitialized-property error
     * if it runs before the list has arrived.
     */
    public AppListAdapter adapter;
    /**
     * Never replaced. The load callback appends to it, so each run of the callback adds to what is
     * already there.
     */
    public final List<AppListBean> appItems;
    public final Lazy viewModel;
    /**
     * Row waiting for the overlay permission. -1 means nothing is pending.
     */
    public int pendingPosition;

    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ActivityAppListBinding inflate = (ActivityAppListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_app_list, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    /**
     * The view model is not created here. ViewModelLazy resolves it from this activity's
     * ViewModelStore with the default factory on the first getValue, which happens in initViews.
     */
    public AppListActivity() {
        Function0 factoryProducer = new Function0() {
            @Override
            public Object invoke() {
                return AppListActivity.this.getDefaultViewModelProviderFactory();
            }
        };
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(LoadingViewModel.class), new Function0() {
            @Override
            public Object invoke() {
                ViewModelStore store = AppListActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
                return store;
            }
        }, factoryProducer);
        this.appItems = new ArrayList<>();
        this.pendingPosition = -1;
    }

    @Override
    public void initViews() {
        // Uses the same PageState.BACK key that handleBackPress later looks up through
        // ServerManager.
        LoadBuild.startLoad(PageState.BACK);
        ActivityAppListBinding binding = (ActivityAppListBinding) getBinding();
        LoadingViewModel value = (LoadingViewModel) this.viewModel.getValue();
        Function1 callback = new Function1() {
            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "it");
                appItems.addAll(list);
                List<AppListBean> items = appItems;
                // Sorting is skipped for zero or one entry. ItemComparator sets the display order.
                if (items.size() > 1) {
                    CollectionsKt.sortWith(items, new ItemComparator<>());
                }
                // A fresh adapter is built over the shared appItems list each time the callback
                // runs. The null check below cannot fail because the adapter was just assigned.
                adapter = new AppListAdapter(appItems, new AppListIndexCallback(AppListActivity.this));
                ActivityAppListBinding activityBinding = (ActivityAppListBinding) AppListActivity.this.getBinding();
                AppListAdapter listAdapter = adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                activityBinding.setAdapter(listAdapter);
                return Unit.INSTANCE;
            }
        };
        // The view model must exist before its viewModelScope is used. The coroutine gets both the
        // callback and the model and is launched on Dispatchers.IO.
        Objects.requireNonNull(value);
        BuildersKt.launch(ViewModelKt.getViewModelScope(value), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AppListCoroutine(callback, value));
        binding.setViewModel(value);
        ((ActivityAppListBinding) getBinding()).backButton.setOnClickListener(new ActivityClickListener(this));
    }

    /**
     * Finishes the screen, possibly after an ad. If ServerManager holds an entry for
     * PageState.BACK and the activity is resumed, the entry is removed so it is used at most once.
     * Its loadSourceType picks the ad type: "oMark" shows an AppOpenAd and "iMark" an
     * InterstitialAd, and finish is handed to LoadCallback instead of running here. No entry, a
     * paused activity or a null ad finishes at once.
     */
    public final void handleBackPress() {
        PageState state = PageState.BACK;
        Function0 callback = new Function0() {
            @Override
            public Object invoke() {
                AppListActivity.this.finish();
                return Unit.INSTANCE;
            }
        };
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(callback, "result");
        LoadResultBean connection = ServerManager.findConnectionByState(state);
        if (connection != null && resumed) {
            ServerManager.removeConnection(connection);
            LoadCallback stateCallback = new LoadCallback(state, callback);
            String mark = connection.loadData.loadSourceType;
            boolean isOMark = Intrinsics.areEqual(mark, "oMark");
            Unit handled = null;
            if (isOMark) {
                AppOpenAd ad = (AppOpenAd) connection.loadAd;
                if (ad != null) {
                    ad.setFullScreenContentCallback(stateCallback);
                    ad.show(this);
                    handled = Unit.INSTANCE;
                }
                if (handled != null) {
                    return;
                }
            } else {
                // Any mark other than "oMark" or "iMark" finishes at once without showing
                // anything, even though the entry has already been removed.
                if (!Intrinsics.areEqual(mark, "iMark")) {
                    callback.invoke();
                    return;
                }
                InterstitialAd ad = (InterstitialAd) connection.loadAd;
                if (ad != null) {
                    ad.setFullScreenContentCallback(stateCallback);
                    ad.show(this);
                    handled = Unit.INSTANCE;
                }
                if (handled != null) {
                    return;
                }
            }
        }
        callback.invoke();
    }

    /**
     * Back goes through handleBackPress, so the ad check happens before finishing.
     */
    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Flips the lock for the row at position. Locked packages are kept in Prefs as one string of
     * comma-terminated names. Example: with "com.a,com.b," stored, unlocking com.a removes
     * "com.a," and leaves "com.b,", while locking com.c appends "com.c,". The service is started
     * on every toggle, then the row's isOpen is inverted and the whole list is redrawn.
     */
    public final void toggleAppLock(int position) {
        // Without the overlay permission nothing is toggled. The Yes action remembers the row,
        // sets App.systemScreenOpened and opens the overlay settings for this package, and No does
        // nothing.
        if (!Settings.canDrawOverlays(this)) {
            Function0 action = new Function0() {
                @Override
                public Object invoke() {
                    pendingPosition = position;
                    App.systemScreenOpened = true;
                    startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", getPackageName()))));
                    return Unit.INSTANCE;
                }
            };
            SecurityHelper.showDialog(this, "Tips", "App lock requires upper-level permissions displayed in other apps", "Yes", "No", action, EmptyNegativeAction.INSTANCE);
            return;
        }
        AppListBean item = appItems.get(position);
        boolean isOpen = item.isOpen;
        if (!isOpen) {
            Prefs.setOpenLock(Intrinsics.stringPlus(Prefs.getOpenLock(), Intrinsics.stringPlus(item.packageName, ",")));
        } else {
            // Replacement is case-sensitive and removes every occurrence of the comma-terminated
            // name.
            Prefs.setOpenLock(StringsKt.replace(Prefs.getOpenLock(), Intrinsics.stringPlus(item.packageName, ","), "", false));
        }
        ContextCompat.startForegroundService(this, new Intent(this, ApplicationService.class));
        appItems.get(position).isOpen = !isOpen;
        RecyclerView.Adapter recyclerAdapter = adapter;
        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Clears App.systemScreenOpened on every resume. A parked toggle is retried only when the
     * permission is now granted, otherwise the position stays pending for a later resume. The
     * reset to -1 follows the call, so the retry runs once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (App.systemScreenOpened) {
            App.systemScreenOpened = false;
        }
        if (Settings.canDrawOverlays(this)) {
            int i = pendingPosition;
            if (i != -1) {
                toggleAppLock(i);
                pendingPosition = -1;
            }
        }
    }

}
