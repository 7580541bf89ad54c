package com.taldera.secure.applock.unlimited.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppListAdapter;
import app.adloader.LoadBuild;
import app.adloader.PageState;
import adloader.PageStateCallback;
import app.adloader.Prefs;
import app.adloader.SecurityHelper;
import app.adloader.ServerManager;
import app.ui.base.BaseActivity;
import base.ViewClickHandler;
import collections.ListSorter;
import app.ui.async.ItemComparator;
import coroutines.TaskDispatchers;
import app.databinding.ActivityAppListBinding;
import db.AnimationEndCallback;
import db.ValueCallback;
import interstitial.FullScreenAd;
import lang.LazyValue;
import lang.UnitResult;
import app.model.AppListBean;
import app.model.LoadResultBean;
import openad.OpenAd;
import reflect.ClassReferences;
import runtime.Intrinsics;
import scope.ViewModelScopes;
import tasks.TaskLauncher;
import text.StringReplacer;
import app.lock.viewmodel.AppListCoroutine;
import app.lock.viewmodel.LoadingViewModel;

import com.taldera.secure.applock.unlimited.App;
import com.safewifi.applock.connection.easy.protect.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public AppListAdapter adapter;
    public final List<AppListBean> appItems;
    public final LazyValue viewModel;
    public int pendingPosition;

    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        int i = ActivityAppListBinding.sLayoutCount;
        DataBinderMapper mapper = DataBindingUtil.sMapper;
        ActivityAppListBinding inflate = (ActivityAppListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_app_list, null, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public AppListActivity() {
        AnimationEndCallback factoryProducer = new AnimationEndCallback() {
            @Override
            public Object invoke() {
                return AppListActivity.this.getDefaultViewModelProviderFactory();
            }
        };
        this.viewModel = new ViewModelLazy<>(ClassReferences.forClass(LoadingViewModel.class), new AnimationEndCallback() {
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
        LoadBuild.startLoad(PageState.BACK);
        ActivityAppListBinding binding = (ActivityAppListBinding) getBinding();
        LoadingViewModel value = (LoadingViewModel) this.viewModel.getValue();
        ValueCallback callback = new ValueCallback() {
            @Override
            public Object invoke(Object o) {
                List list = (List) o;
                Intrinsics.checkNotNullParameter(list, "it");
                appItems.addAll(list);
                List<AppListBean> items = appItems;
                if (items.size() > 1) {
                    ListSorter.sort(items, new ItemComparator<>());
                }
                adapter = new AppListAdapter(appItems, new AppListIndexCallback(AppListActivity.this));
                ActivityAppListBinding activityBinding = (ActivityAppListBinding) AppListActivity.this.getBinding();
                AppListAdapter listAdapter = adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                activityBinding.setAdapter(listAdapter);
                return UnitResult.INSTANCE;
            }
        };
        Objects.requireNonNull(value);
        TaskLauncher.launch(ViewModelScopes.of(value), TaskDispatchers.IO, 0, new AppListCoroutine(callback, value, null), 2, null);
        binding.setViewModel(value);
        ((ActivityAppListBinding) getBinding()).backButton.setOnClickListener(new ViewClickHandler(this));
    }

    public final void handleBackPress() {
        PageState state = PageState.BACK;
        AnimationEndCallback<UnitResult> callback = new AnimationEndCallback<UnitResult>() {
            @Override
            public Object invoke() {
                AppListActivity.this.finish();
                return UnitResult.INSTANCE;
            }
        };
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(callback, "result");
        ServerManager serverManager = ServerManager.instance;
        LoadResultBean connection = serverManager.findConnectionByState(state);
        if (connection != null && resumed) {
            serverManager.removeConnection(connection);
            PageStateCallback stateCallback = new PageStateCallback(state, callback);
            String mark = connection.loadData.mark;
            boolean isOMark = Intrinsics.areEqual(mark, "oMark");
            UnitResult handled = null;
            if (isOMark) {
                OpenAd ad = (OpenAd) connection.loadAd;
                if (ad != null) {
                    ad.setCallback(stateCallback);
                    ad.show(this);
                    handled = UnitResult.INSTANCE;
                }
                if (handled != null) {
                    return;
                }
            } else {
                if (!Intrinsics.areEqual(mark, "iMark")) {
                    return;
                }
                FullScreenAd ad = (FullScreenAd) connection.loadAd;
                if (ad != null) {
                    ad.setCallback(stateCallback);
                    ad.show(this);
                    handled = UnitResult.INSTANCE;
                }
                if (handled != null) {
                    return;
                }
            }
        }
        callback.invoke();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public final void toggleAppLock(int position) {
        if (!Settings.canDrawOverlays(this)) {
            AnimationEndCallback<UnitResult> action = new AnimationEndCallback<UnitResult>() {
                @Override
                public Object invoke() {
                    pendingPosition = position;
                    App.initialized = true;
                    startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(Intrinsics.stringPlus("package:", getPackageName()))));
                    return UnitResult.INSTANCE;
                }
            };
            SecurityHelper.showDialog(this, null, "App lock requires upper-level permissions displayed in other apps", null, null, action, null, 45);
            return;
        }
        AppListBean item = appItems.get(position);
        boolean isOpen = item.isOpen;
        Prefs prefs = Prefs.instance;
        if (!isOpen) {
            Prefs.setOpenLock(Intrinsics.stringPlus(Prefs.getOpenLock(), Intrinsics.stringPlus(item.packageName, ",")));
        } else {
            Prefs.setOpenLock(StringReplacer.replace(Prefs.getOpenLock(), Intrinsics.stringPlus(item.packageName, ","), "", false, 4));
        }
        appItems.get(position).isOpen = !isOpen;
        RecyclerView.Adapter recyclerAdapter = adapter;
        if (recyclerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerAdapter.mObservable.notifyChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (App.initialized) {
            App.initialized = false;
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
