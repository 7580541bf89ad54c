/*
 * Zero-argument Kotlin function for the connect result screen that fetches the result found for
 * its page state. If one exists, it inflates it as a native ad into the frame layout of the
 * activity's ConnectItemBindingBase binding, then calls LoadBuild.startLoad for that state. The
 * previous NativeAd held in the activity's disposable field goes to the inflater and is replaced
 * by the returned one. With no result, invoke returns Unit and touches nothing.
 */
package app.ui.async;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taldera.secure.applock.unlimited.ui.ConnectResultActivity;

import app.adloader.LoadBuild;
import app.adloader.NativeAdInflater;
import app.adloader.PageState;
import app.adloader.ServerManager;
import app.databinding.ConnectItemBindingBase;
import app.model.LoadResultBean;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConnectResultInflateBlock extends Lambda<Unit> implements Function0<Unit> {

    public final ConnectResultActivity activity;
    public final PageState pageState;

    @Override
    public Unit invoke() {
        // When null, neither the ad field nor loading is touched for this state.
        LoadResultBean result = ServerManager.findConnectionByState(pageState);
        if (result != null) {
            ConnectResultActivity resultActivity = this.activity;
            // This is captured before disposable is reassigned, so the inflater gets the ad
            // currently on screen.
            NativeAd previous = resultActivity.disposable;
            LayoutInflater inflater = resultActivity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(inflater, "layoutInflater");
            // The cast throws ClassCastException if the activity's binding is of another type.
            FrameLayout frameLayout = ((ConnectItemBindingBase) resultActivity.getBinding()).frameLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.frameLayout");
            resultActivity.disposable = NativeAdInflater.inflateNativeAd(result, previous, inflater, frameLayout);
            LoadBuild.startLoad(pageState);
        }
        return Unit.INSTANCE;
    }

    public ConnectResultInflateBlock(PageState pageState, ConnectResultActivity activity) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.pageState = pageState;
        this.activity = activity;
    }
}
