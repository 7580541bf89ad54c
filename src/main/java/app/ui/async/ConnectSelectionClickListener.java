/*
 * Dialog handler on the connect screen. It dismisses the dialog, stores the remembered selection
 * as the screen's position, and then calls onReady.
 */
package app.ui.async;

import android.content.DialogInterface;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectSelectionClickListener implements DialogInterface.OnClickListener {
    public final ConnectActivity activity;
    public final Integer selection;

    public ConnectSelectionClickListener(ConnectActivity connectActivity, Integer num) {
        this.activity = connectActivity;
        this.selection = num;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConnectActivity connectActivity = this.activity;
        Integer num = this.selection;
        Intrinsics.checkNotNullParameter(connectActivity, "this$0");
        dialogInterface.dismiss();
        // selection must be non-null; a null Integer fails this check before setPos is reached.
        Intrinsics.checkNotNullExpressionValue(num, "it");
        connectActivity.setPos(num.intValue());
        connectActivity.onReady();
    }
}
