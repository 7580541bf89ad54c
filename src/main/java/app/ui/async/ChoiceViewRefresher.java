package app.ui.async;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;

import app.adloader.LoadBuild;
import app.adloader.NativeAdInflater;
import app.adloader.PageState;
import app.adloader.ServerManager;
import app.ads.NativeAdHandle;
import app.databinding.ActivityChoiceBinding;
import app.functions.AnimationEndCallback;
import app.lambdas.LambdaBase;
import app.lang.UnitValue;
import app.model.LoadResultBean;
import app.provider.Checks;

/**
 * If ServerManager holds a result for pageState, this shows it in the choice screen's frame and
 * starts the next load for that state. Otherwise it does nothing.
 */
public final class ChoiceViewRefresher extends LambdaBase implements AnimationEndCallback {
    public final PageState pageState;
    public final ChoiceActivity activity;

    public ChoiceViewRefresher(PageState pageState, ChoiceActivity choiceActivity) {
        super(0);
        this.pageState = pageState;
        this.activity = choiceActivity;
    }

    @Override
    public Object invoke() {
        LoadResultBean findConnectionByState = ServerManager.instance.findConnectionByState(this.pageState);
        if (findConnectionByState != null) {
            ChoiceActivity choiceActivity = this.activity;
            PageState pageState = this.pageState;
            NativeAdHandle previous = choiceActivity.disposable;
            LayoutInflater layoutInflater = choiceActivity.getLayoutInflater();
            Checks.checkValue(layoutInflater, "layoutInflater");
            FrameLayout frameLayout = ((ActivityChoiceBinding) choiceActivity.getBinding()).frameLayout;
            Checks.checkValue(frameLayout, "binding.frameLayout");
            // The previous handle goes in, and the returned handle replaces it on the activity, so
            // the next call works with the latest one.
            choiceActivity.disposable = NativeAdInflater.populateNativeAd(findConnectionByState, previous, layoutInflater, frameLayout);
            // The next load starts only after the current result has been placed.
            LoadBuild.startLoad(pageState);
        }
        return UnitValue.INSTANCE;
    }
}
