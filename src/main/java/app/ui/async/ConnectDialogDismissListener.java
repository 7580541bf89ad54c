/*
 * Stateless dialog button handler that only dismisses the dialog; every caller shares the single
 * INSTANCE.
 */
package app.ui.async;

import android.content.DialogInterface;

public final class ConnectDialogDismissListener implements DialogInterface.OnClickListener {
    public static final ConnectDialogDismissListener INSTANCE = new ConnectDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
