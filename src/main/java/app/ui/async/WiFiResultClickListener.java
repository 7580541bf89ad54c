/*
 * Click listener for the Wi-Fi result screen. Action 0 finishes the activity. Any other action
 * disconnects the VPN when ServerManager reports a connection, then opens the connect screen.
 */
package app.ui.async;

import android.app.Activity;
import android.view.View;

import com.taldera.secure.applock.unlimited.ui.WiFiResultActivity;

import app.adloader.SecurityHelper;
import app.adloader.ServerManager;
import kotlin.jvm.internal.Intrinsics;
import app.vpn.VpnController;

public final class WiFiResultClickListener implements View.OnClickListener {

    public WiFiResultClickListener(WiFiResultActivity wiFiResultActivity, int action) {
        this.action = action;
        this.activity = wiFiResultActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // This is held as a plain Activity because only finish is needed.
                Activity closingActivity = this.activity;
                Intrinsics.checkNotNullParameter(closingActivity, "this$0");
                closingActivity.finish();
                return;
            default:
                WiFiResultActivity wiFiResultActivity = this.activity;
                Intrinsics.checkNotNullParameter(wiFiResultActivity, "this$0");
                // The disconnect runs only when connected, so from a disconnected state the VPN
                // controller is not touched before the connect screen opens.
                if (ServerManager.isConnected()) {
                    VpnController.instance.disconnect();
                }
                SecurityHelper.openConnectActivity(wiFiResultActivity);
                return;
        }
    }

    public final int action;

    public final WiFiResultActivity activity;
}
