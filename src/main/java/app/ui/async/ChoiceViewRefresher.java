/*
 * Callback that swaps the native ad on the choice screen. It asks ServerManager for a loaded
 * result matching the stored page state. If one exists, it inflates that result into the screen's
 * frame layout and then calls LoadBuild.startLoad for the same state. With no result it does
 * nothing and still returns Unit.
 */
package app.ui.async;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;

import app.adloader.LoadBuild;
import app.adloader.NativeAdInflater;
import app.adloader.PageState;
import app.adloader.ServerManager;
import app.databinding.ActivityChoiceBinding;
import app.model.LoadResultBean;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChoiceViewRefresher extends Lambda<Unit> implements Function0<Unit> {
    public final PageState pageState;
    public final ChoiceActivity activity;

    public ChoiceViewRefresher(PageState pageState, ChoiceActivity choiceActivity) {
        super(0);
        this.pageState = pageState;
        this.activity = choiceActivity;
    }

    @Override
    public Unit invoke() {
        LoadResultBean result = ServerManager.findConnectionByState(this.pageState);
        if (result != null) {
            ChoiceActivity choiceActivity = this.activity;
            // The previous ad is handed to the inflater together with the new result, and whatever
            // the inflater returns becomes the stored ad for the next swap.
            NativeAd previous = choiceActivity.disposable;
            LayoutInflater layoutInflater = choiceActivity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            FrameLayout frameLayout = ((ActivityChoiceBinding) choiceActivity.getBinding()).frameLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.frameLayout");
            choiceActivity.disposable = NativeAdInflater.inflateNativeAd(result, previous, layoutInflater, frameLayout);
            LoadBuild.startLoad(pageState);
        }
        return Unit.INSTANCE;
    }
}
