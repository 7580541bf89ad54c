/*
 * Click listener for the risk reports screen with two actions, chosen by the constructor's code.
 * Code 0 has SecurityHelper ensure usage access, and every other value opens the connect screen.
 */
package app.ui.async;

import android.view.View;

import com.taldera.secure.applock.unlimited.ui.RiskReportsActivity;

import app.adloader.SecurityHelper;
import kotlin.jvm.internal.Intrinsics;

public final class RiskReportsActionListener implements View.OnClickListener {

    /**
     * Only 0 is special; any other action, including negatives, takes the default branch.
     */
    public RiskReportsActionListener(RiskReportsActivity riskReportsActivity, int action) {
        this.action = action;
        this.activity = riskReportsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RiskReportsActivity usageHost = this.activity;
                // This throws NullPointerException if the activity is null, before any helper is
                // called.
                Intrinsics.checkNotNullParameter(usageHost, "this$0");
                SecurityHelper.ensureUsageAccess(usageHost);
                return;
            default:
                RiskReportsActivity connectHost = this.activity;
                Intrinsics.checkNotNullParameter(connectHost, "this$0");
                SecurityHelper.openConnectActivity(connectHost);
                return;
        }
    }

    public final int action;

    public final RiskReportsActivity activity;
}
