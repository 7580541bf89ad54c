/*
 * Dialog button handler with two behaviours, chosen by the constructor used. With a ChoiceActivity
 * it dismisses the dialog and asks ServerManager to refresh its servers, handing over a
 * ChoiceListUpdater for that screen. With a function it dismisses the dialog and then runs the
 * function.
 */
package app.ui.async;

import android.content.DialogInterface;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;

import app.adloader.ServerManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;

    public ChoiceDialogClickListener(ChoiceActivity owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public ChoiceDialogClickListener(Function0 owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ChoiceActivity choiceActivity = (ChoiceActivity) this.owner;
                Intrinsics.checkNotNullParameter(choiceActivity, "this$0");
                dialogInterface.dismiss();
                // The false and 1 arguments are passed through as given; the refreshed list
                // reaches the screen only when ServerManager invokes the ChoiceListUpdater.
                ServerManager.updateServers(ServerManager.instance, false, new ChoiceListUpdater(choiceActivity), 1);
                return;
            default:
                Function0 negative = (Function0) this.owner;
                Intrinsics.checkNotNullParameter(negative, "$negative");
                dialogInterface.dismiss();
                negative.invoke();
                return;
        }
    }
}
