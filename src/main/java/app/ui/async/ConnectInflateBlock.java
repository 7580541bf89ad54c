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
import app.provider.Checks;
import functions.AnimationEndCallback;
import lambdas.SuspendLambdaBase;
import ads.NativeAdView;
import core.Unit;

/**
 * Fills the connect screen's frame layout with a native ad found for this page state. When no
 * result is found, nothing is shown and no new load starts.
 */
public final class ConnectInflateBlock extends SuspendLambdaBase implements AnimationEndCallback {

    public final ConnectActivity activity;
    public final PageState scope;

    @Override
    public Object invoke() {
        LoadResultBean result = ServerManager.INSTANCE.findConnectionByState(scope);
        if (result != null) {
            PageState state = scope;
            ConnectActivity connectActivity = this.activity;
            NativeAdView previous = connectActivity.disposable;
            LayoutInflater inflater = connectActivity.getLayoutInflater();
            Checks.checkNotNullExpressionValue(inflater, "layoutInflater");
            FrameLayout frameLayout = ((ConnectBindingBase) connectActivity.getBinding()).frameLayout;
            Checks.checkNotNullExpressionValue(frameLayout, "binding.frameLayout");
            // The returned view is stored back in disposable, so the next call receives it as the
            // previous view.
            connectActivity.disposable = NativeAdInflater.populateNativeAd(result, previous, inflater, frameLayout);
            // The next load for this state starts only after the current result has been placed.
            LoadBuild.startLoad(state);
        }
        return Unit.INSTANCE;
    }

    public ConnectInflateBlock(PageState pageState, ConnectActivity activity) {
        super(0);
        this.scope = pageState;
        this.activity = activity;
    }
}
