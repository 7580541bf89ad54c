/*
 * Click handler on the connect screen; the kind supplied by the caller picks the action. Kind 0
 * finishes the screen. Any other value logs an analytics event when no connection is up, then
 * calls onReady.
 */
package app.ui.async;

import android.app.Activity;
import android.view.View;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import app.adloader.AnalyticsLogger;
import app.adloader.ServerManager;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectClickListener implements View.OnClickListener {
    public final int kind;
    public final ConnectActivity activity;

    /**
     * kind is not validated, so every value other than 0 gives the second behaviour.
     */
    public ConnectClickListener(ConnectActivity connectActivity, int kind) {
        this.kind = kind;
        this.activity = connectActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity closing = this.activity;
                Intrinsics.checkNotNullParameter(closing, "this$0");
                closing.finish();
                return;
            default:
                ConnectActivity connectActivity = this.activity;
                Intrinsics.checkNotNullParameter(connectActivity, "this$0");
                // Only log the link event when no connection is up yet
                if (!ServerManager.isConnected()) {
                    AnalyticsLogger.instance.logModeEvent("swa_vpn_link");
                }
                connectActivity.onReady();
                return;
        }
    }
}
