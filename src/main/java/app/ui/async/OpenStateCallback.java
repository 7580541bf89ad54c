package app.ui.async;

import android.util.Log;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import app.adloader.ServerManager;
import app.dispatch.MainDispatcher;
import app.functions.Callback1;
import app.lambdas.LambdaBase;
import app.lang.UnitValue;
import app.lifecycle.LifecycleScopes;
import app.provider.Checks;
import app.support.Launcher;

public final class OpenStateCallback extends LambdaBase implements Callback1 {
    public final ConnectActivity activity;

    public OpenStateCallback(ConnectActivity connectActivity) {
        super(1);
        this.activity = connectActivity;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Checks.checkParam(str, "it");
        // The state is logged in every mode, before the mode check.
        Log.e("zzhy", Checks.concat("openStateCallback: ", str));
        // States are acted on only in VPN mode 1; every other mode ignores them.
        if (ServerManager.instance.getVpnMode() != 1) {
            return UnitValue.INSTANCE;
        }
        androidx.lifecycle.j_2 scope = LifecycleScopes.scopeOf(this.activity);
        // Handling runs on the main dispatcher within the activity's lifecycle scope, since
        // ConnectStateCoroutine touches the activity's views.
        Launcher.launch$default(scope, MainDispatcher.instance, 0, new ConnectStateCoroutine(this.activity, str, null), 2, null);
        return UnitValue.INSTANCE;
    }
}
