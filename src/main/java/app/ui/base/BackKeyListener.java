package app.ui.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Holds no state, so one shared INSTANCE serves every dialog.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public static final BackKeyListener INSTANCE = new BackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes the back key so the dialog stays open
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
