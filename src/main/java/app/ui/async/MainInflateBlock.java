/*
 * Zero-argument Kotlin function for the main screen that looks up the result for its page state.
 * If one is found, it inflates it as a native ad into the main binding's frame layout, stores the
 * returned NativeAd in the activity's disposable field and calls LoadBuild.startLoad for that
 * state. The previously held ad is handed to the inflater first. A null lookup leaves everything
 * unchanged.
 */
package app.ui.async;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taldera.secure.applock.unlimited.ui.MainActivity;

import app.adloader.LoadBuild;
import app.adloader.NativeAdInflater;
import app.adloader.PageState;
import app.adloader.ServerManager;
import app.model.LoadResultBean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Unit;

public final class MainInflateBlock extends Lambda<Unit> implements Function0<Unit> {

    public final MainActivity activity;
    public final PageState pageState;

    @Override
    public Unit invoke() {
        LoadResultBean result = ServerManager.findConnectionByState(pageState);
        if (result != null) {
            MainActivity mainActivity = this.activity;
            // This is read before being overwritten below, so the inflater receives the ad
            // currently shown.
            NativeAd previous = mainActivity.disposable;
            LayoutInflater inflater = mainActivity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            FrameLayout frameLayout = mainActivity.getBinding().frameLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.frameLayout");
            mainActivity.disposable = NativeAdInflater.inflateNativeAd(result, previous, inflater, frameLayout);
            // This is reached only when a result was found, so a missing result never restarts
            // loading.
            LoadBuild.startLoad(pageState);
        }
        return Unit.INSTANCE;
    }

    public MainInflateBlock(PageState pageState, MainActivity mainActivity) {
        // Arity 0 for the Lambda base, matching the no-argument Function0.invoke.
        super(0);
        this.pageState = pageState;
        this.activity = mainActivity;
    }
}
