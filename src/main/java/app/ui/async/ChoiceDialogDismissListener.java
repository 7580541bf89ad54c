/*
 * Stateless dialog button handler that only dismisses the dialog; every caller shares the single
 * INSTANCE.
 */
package app.ui.async;

import android.content.DialogInterface;

public final class ChoiceDialogDismissListener implements DialogInterface.OnClickListener {
    public static final ChoiceDialogDismissListener INSTANCE = new ChoiceDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
