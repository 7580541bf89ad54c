package app.ui.async;

import android.content.DialogInterface;

/**
 * Stateless dialog button handler that only dismisses the dialog; every caller shares the single
 * INSTANCE.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
