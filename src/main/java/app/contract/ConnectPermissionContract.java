/*
 * An ActivityResultContract around VpnService.prepare: the launcher checks getSynchronousResult
 * first, and only an ungranted permission opens the system dialog.
 */
package app.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Asks for the VPN permission. The result is true when it is granted; when the app already holds
 * it, no screen is shown.
 */
public final class ConnectPermissionContract extends ActivityResultContract<Void, Boolean> {

    @Override
    public Intent createIntent(Context context, Void input) {
        Intent intent = VpnService.prepare(context);
        // When prepare returns null, an empty intent is returned rather than null.
        return intent != null ? intent : new Intent();
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, Void input) {
        return VpnService.prepare(context) == null ? new SynchronousResult<>(true) : null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Any other code, including a cancel, gives false; the returned intent is not read.
        return resultCode == Activity.RESULT_OK;
    }
}
