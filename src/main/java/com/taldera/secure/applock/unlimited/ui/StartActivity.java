/*
 * Launch screen that loads ads for every state while a 0-to-100 progress animation runs over the
 * view model's timeout, then shows a cached open ad if one is ready and moves on to MainActivity.
 * initViews first resets the daily click and show counters when the stored date is not today. It
 * then starts the loads, the animator, and a coroutine in the view model scope that receives the
 * animator. When the animation ends, OpenLoadCallback chooses whether an ad shows first.
 * StartActivityResumeAction then navigates, or sets pendingLaunch so that onResume navigates
 * later. The back key is ignored.
 */
package com.taldera.secure.applock.unlimited.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.adloader.ActivityStack;
import app.adloader.LoadBuild;
import app.adloader.LoadCallback;
import app.adloader.PageState;
import app.adloader.Prefs;
import app.adloader.ServerManager;

import app.model.LoadResultBean;

import app.databinding.ProgressBindingBase;

import app.lock.viewmodel.AnimatorEndListener;
import app.lock.viewmodel.ProgressInitCoroutineKt;
import app.lock.viewmodel.ProgressUpdateListener;
import app.lock.viewmodel.TimeoutViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseActivity;

public final class StartActivity extends BaseActivity {
    /**
     * Set by StartActivityResumeAction when navigation comes due while the activity is not
     * resumed, after which onResume navigates. It is never cleared, since navigateToMain finishes
     * the activity.
     */
    public boolean pendingLaunch;
    public final Lazy viewModelLazy;
    @Override
    public ViewDataBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();


        ProgressBindingBase binding = (ProgressBindingBase) ViewDataBinding.inflateInternal(
                layoutInflater,
                com.safewifi.applock.connection.easy.protect.R.layout.activity_start,
                null,
                false,
                null
        );

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }
    @Override
    public void initViews() {
        ProgressBindingBase binding = (ProgressBindingBase) getBinding();

        // Reading the lazy here creates the view model, whose timeoutMillis later sets the
        // animation length.
        TimeoutViewModel viewModel = (TimeoutViewModel) viewModelLazy.getValue();

        // Runs when the progress animation ends: shows a loaded open ad, then moves on.
        final class OpenLoadCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                PageState pageState = PageState.OPEN;
                StartActivity activity = StartActivity.this;
                StartActivityResumeAction resumeAction = new StartActivityResumeAction(activity);
                Intrinsics.checkNotNullParameter(pageState, "state");
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(resumeAction, "result");

                // The cached OPEN result is used only while the activity is resumed, and it is
                // removed before showing so a later lookup cannot return it.
                LoadResultBean bean = ServerManager.findConnectionByState(pageState);
                if (bean != null && activity.resumed) {
                    ServerManager.removeConnection(bean);
                    // Navigation is handed to the listener so it follows the ad. resumeAction runs
                    // directly when the result holds no ad that can be shown here.
                    LoadCallback listener = new LoadCallback(pageState, resumeAction);
                    String stateName = bean.loadData.loadSourceType;
                    boolean isOMark = Intrinsics.areEqual(stateName, "oMark");

                    Unit handled = null;
                    // For example, an oMark result with a null loadAd leaves handled null, so
                    // resumeAction runs at once. A source type other than oMark or iMark also
                    // navigates directly.
                    if (isOMark) {
                        AppOpenAd openAd = (AppOpenAd) bean.loadAd;
                        if (openAd != null) {
                            openAd.setFullScreenContentCallback(listener);
                            openAd.show(activity);
                            handled = Unit.INSTANCE;
                        }
                        if (handled == null) {
                            resumeAction.invoke();
                        }
                    } else if (Intrinsics.areEqual(stateName, "iMark")) {
                        InterstitialAd interstitialAd = (InterstitialAd) bean.loadAd;
                        if (interstitialAd != null) {
                            interstitialAd.setFullScreenContentCallback(listener);
                            interstitialAd.show(activity);
                            handled = Unit.INSTANCE;
                        }
                        if (handled == null) {
                            resumeAction.invoke();
                        }
                    } else {
                        resumeAction.invoke();
                    }
                } else {
                    resumeAction.invoke();
                }
                return Unit.INSTANCE;
            }

            public OpenLoadCallback() {
                super(0);
            }
        }
        OpenLoadCallback openLoadCallback = new OpenLoadCallback();

        Objects.requireNonNull(viewModel);
        // The date is formatted with the device's default locale and time zone, so the daily reset
        // follows the local calendar day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Daily counters are reset once the stored date differs from today.
        String savedDate = Prefs.prefs.getString("loadLimitTime", "");
        // A missing value becomes an empty string, which never matches a yyyy-MM-dd date, so the
        // first run resets the counters and stores today.
        String savedDateStr = savedDate != null ? savedDate : "";
        if (!Intrinsics.areEqual(today, savedDateStr)) {
            Prefs.setClick(0);
            Prefs.setShow(0);
            Intrinsics.checkNotNullExpressionValue(today, "time");
            SharedPreferences.Editor editor = Prefs.editor;
            editor.putString("loadLimitTime", today);
            // commit writes synchronously, so the new date is stored before loading starts.
            editor.commit();
        }

        // Loads for all states start before the animator, so they run during the timeout.
        LoadBuild.loadAllStates();

        ObjectRef animatorRef = new ObjectRef();
        // Counts from 0 to 100 over timeoutMillis; ProgressUpdateListener gets each update and
        // AnimatorEndListener runs openLoadCallback.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(viewModel.timeoutMillis);
        animator.addUpdateListener(new ProgressUpdateListener(viewModel));
        animator.addListener(new AnimatorEndListener(openLoadCallback));
        animator.start();

        // The ObjectRef carries the animator into the coroutine lambda. It is filled before
        // launch, so the coroutine sees the started animator.
        animatorRef.element = animator;
        // Launched in viewModelScope, so the coroutine is cancelled when the view model is
        // cleared.
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ProgressInitCoroutineKt.initProgress(viewModel, (ValueAnimator) animatorRef.element, continuation)
        );

        binding.setProgressModel(viewModel);
    }

    // Opens MainActivity unless it is already in the activity stack, then closes this screen.
    public final void navigateToMain() {
        Class clazz = MainActivity.class;
        Intrinsics.checkNotNullParameter(this, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");

        Intrinsics.checkNotNullParameter(clazz, "clazz");

        // A linear scan for an exact class match, where a subclass does not count. The loop stops
        // at the first hit or leaves foundActivity null.
        Iterator iterator = ActivityStack.activities.iterator();
        Object foundActivity;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (Intrinsics.areEqual(((Activity) element).getClass(), clazz)) {
                    foundActivity = element;
                    break;
                }
            } else {
                foundActivity = null;
                break;
            }
        }

        boolean alreadyRunning = foundActivity != null;
        if (!alreadyRunning) {
            startActivity(new Intent(this, MainActivity.class));
        }

        // Finishing happens either way; when MainActivity is already in the stack, no new intent
        // is sent.
        finish();
    }

    {
        // Only the lazy is built during construction; the model is created when initViews first
        // reads it.
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        viewModelLazy = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(TimeoutViewModel.class),
                new ViewModelStoreProvider(this),
                factoryProvider
        );
    }
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a navigation that StartActivityResumeAction deferred because the activity was
        // not resumed at the time.
        if (pendingLaunch) navigateToMain();
    }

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
