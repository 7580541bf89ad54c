/*
 * Receives the VPN permission answer and, on a grant, moves ConnectActivity into its connecting
 * state before starting the connect animation.
 */
package app.callback;

import androidx.activity.result.ActivityResultCallback;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import app.adloader.DrawerState;

/**
 * Continues a connect tap once the VPN permission is granted: the screen shows it is connecting
 * and the connect flow starts. A refusal leaves the screen as it is.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final ConnectActivity activity;

    public PermissionResultCallback(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals treats a null answer like a refusal instead of failing on unboxing.
        if (Boolean.TRUE.equals(granted)) {
            activity.setUiState(DrawerState.OPEN_LOADING);
            activity.startConnectAnimation();
        }
    }
}
