/*
 * Click handler for a dialog button: it logs a click event, closes the dialog, then runs the
 * activity's finishConnectFlow. That flow may finish screens and always opens the connect screen,
 * so the dialog is already closed when it runs.
 */
package app.ui.base;

import android.app.AlertDialog;
import android.view.View;

import app.adloader.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final BaseActivity<?> activity;

    public DialogDismissListener(AlertDialog dialog, BaseActivity<?> activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity<?> baseActivity = this.activity;
        // Throws if the activity is null, before the event is logged or the dialog closed.
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        AnalyticsLogger.logEventWithDefaults(AnalyticsLogger.instance, "swa_v_click_pop", null, 2);
        this.dialog.dismiss();
        baseActivity.finishConnectFlow();
    }
}
