/*
 * One click listener shared by several screens: each constructor fixes kind and target together,
 * and onClick switches on kind to cast target back and run that screen's action. Because kind is
 * only ever set alongside its matching target type, each cast in onClick succeeds. The actions are
 * closing a dialog with an analytics event, routing to back handling, finishing a screen,
 * restarting lock-pattern entry, or checking location before continuing.
 */
package app.ui.base;

import android.app.AlertDialog;
import android.view.View;

import com.taldera.secure.applock.unlimited.ui.AppListActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectResultActivity;
import com.taldera.secure.applock.unlimited.ui.LockActivity;
import com.taldera.secure.applock.unlimited.ui.SecurityActivity;
import com.taldera.secure.applock.unlimited.ui.WiFiResultActivity;

import app.adloader.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityClickListener implements View.OnClickListener {
    // Selects which action onClick performs, set by the constructor used
    public final int kind;
    /**
     * The dialog or activity the action works on; its runtime type always matches kind.
     */
    public final Object target;

    public ActivityClickListener(AlertDialog alertDialog) {
        this.kind = 0;
        this.target = alertDialog;
    }

    public ActivityClickListener(AppListActivity appListActivity) {
        this.kind = 1;
        this.target = appListActivity;
    }

    public ActivityClickListener(ConnectResultActivity connectResultActivity) {
        this.kind = 2;
        this.target = connectResultActivity;
    }

    public ActivityClickListener(LockActivity lockActivity) {
        this.kind = 3;
        this.target = lockActivity;
    }

    public ActivityClickListener(SecurityActivity securityActivity) {
        this.kind = 4;
        this.target = securityActivity;
    }

    public ActivityClickListener(WiFiResultActivity wiFiResultActivity) {
        this.kind = 5;
        this.target = wiFiResultActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) this.target;
                // The dialog closes first, then the close event is logged.
                alertDialog.dismiss();
                AnalyticsLogger.logEventWithDefaults(AnalyticsLogger.instance, "swa_v_close_pop", null, 2);
                return;
            case 1:
                AppListActivity appListActivity = (AppListActivity) this.target;
                // checkNotNullParameter throws if the activity target is null, before any action
                // runs.
                Intrinsics.checkNotNullParameter(appListActivity, "this$0");
                // Goes through the activity's own back handling rather than finishing it directly.
                appListActivity.handleBackPress();
                return;
            case 2:
                ConnectResultActivity connectResultActivity = (ConnectResultActivity) this.target;
                Intrinsics.checkNotNullParameter(connectResultActivity, "this$0");
                connectResultActivity.finish();
                return;
            case 3:
                LockActivity lockActivity = (LockActivity) this.target;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                // Starts a fresh try. The wrong-attempt count goes back to 0 before the view model
                // asks for the old pattern.
                lockActivity.wrongAttempts = 0;
                lockActivity.getViewModel().oldPatternMode.set(true);
                lockActivity.getViewModel().setPasswordMode(false);
                return;
            case 4:
                SecurityActivity securityActivity = (SecurityActivity) this.target;
                Intrinsics.checkNotNullParameter(securityActivity, "this$0");
                securityActivity.finish();
                return;
            // Default handles kind 5, the only remaining value any constructor sets.
            default:
                WiFiResultActivity wiFiResultActivity = (WiFiResultActivity) this.target;
                Intrinsics.checkNotNullParameter(wiFiResultActivity, "this$0");
                wiFiResultActivity.checkLocationAndProceed();
                return;
        }
    }
}
