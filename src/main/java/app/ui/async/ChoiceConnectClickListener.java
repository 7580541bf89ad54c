/*
 * Dialog button handler on the choice screen. It dismisses the dialog, passes the stored index to
 * the mode callback held by ConnectActivity's companion, and then finishes the choice screen.
 */
package app.ui.async;

import android.content.DialogInterface;

import com.taldera.secure.applock.unlimited.ui.ChoiceActivity;
import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChoiceConnectClickListener implements DialogInterface.OnClickListener {
    public final ChoiceActivity activity;
    /**
     * Fixed at construction; the dialog's own which argument is ignored.
     */
    public final int index;

    public ChoiceConnectClickListener(ChoiceActivity choiceActivity, int index) {
        this.activity = choiceActivity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChoiceActivity choiceActivity = this.activity;
        Intrinsics.checkNotNullParameter(choiceActivity, "this$0");
        dialogInterface.dismiss();
        ConnectActivity.Companion.getModeCallback().invoke(this.index);
        choiceActivity.finish();
    }
}
