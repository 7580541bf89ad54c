/*
 * Click listener for the risk reports screen. Action 0 delegates to the activity's
 * handleBackPress, and any other action opens the system Wi-Fi settings screen.
 */
package app.ui.async;

import android.content.Intent;
import android.view.View;

import com.taldera.secure.applock.unlimited.ui.RiskReportsActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class RiskReportsWifiListener implements View.OnClickListener {

    public RiskReportsWifiListener(RiskReportsActivity riskReportsActivity, int action) {
        this.action = action;
        this.activity = riskReportsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RiskReportsActivity backHost = this.activity;
                Intrinsics.checkNotNullParameter(backHost, "this$0");
                // The back handling stays on the activity, so this listener keeps no state of its
                // own.
                backHost.handleBackPress();
                return;
            default:
                RiskReportsActivity settingsHost = this.activity;
                Intrinsics.checkNotNullParameter(settingsHost, "this$0");
                try {
                    // Starting the settings action can throw ActivityNotFoundException when
                    // nothing handles it; any Throwable is caught and dropped, so the click then
                    // does nothing.
                    settingsHost.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                }
                return;
        }
    }

    public final int action;

    public final RiskReportsActivity activity;
}
