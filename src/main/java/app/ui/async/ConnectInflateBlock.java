/*
 * Zero-argument Kotlin function that looks up a loaded result for its page state and, when one
 * exists, shows it as a native ad in the connect screen's frame layout, then calls
 * LoadBuild.startLoad for the same state. The activity's disposable field is both read and
 * written. The ad it holds is passed to the inflater, and the NativeAd the inflater returns is
 * stored back in its place. When no result is found, nothing changes and Unit is returned.
 */
package app.ui.async;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import app.adloader.LoadBuild;
import app.adloader.NativeAdInflater;
import app.adloader.PageState;
import app.adloader.ServerManager;
import app.databinding.ConnectBindingBase;
import app.model.LoadResultBean;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectInflateBlock extends Lambda<Unit> implements Function0<Unit> {

    public final ConnectActivity activity;
    public final PageState pageState;

    @Override
    public Unit invoke() {
        // A null result skips the whole body, so the current ad, the view and the loading state
        // are all left as they are.
        LoadResultBean result = ServerManager.findConnectionByState(pageState);
        if (result != null) {
            ConnectActivity connectActivity = this.activity;
            // This is read before the field is overwritten below, so the inflater still receives
            // the ad shown now.
            NativeAd previous = connectActivity.disposable;
            LayoutInflater inflater = connectActivity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            FrameLayout frameLayout = ((ConnectBindingBase) connectActivity.getBinding()).frameLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.frameLayout");
            connectActivity.disposable = NativeAdInflater.inflateNativeAd(result, previous, inflater, frameLayout);
            // This runs only in the non-null branch, so a missing result never restarts loading.
            LoadBuild.startLoad(pageState);
        }
        return Unit.INSTANCE;
    }

    public ConnectInflateBlock(PageState pageState, ConnectActivity activity) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.invoke, which takes no arguments.
        super(0);
        this.pageState = pageState;
        this.activity = activity;
    }
}
