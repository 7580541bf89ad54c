package app.ui.async;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;
import com.taldera.secure.applock.unlimited.ui.MainActivity;

import app.adloader.DrawerState;
import app.continuation.Resumable;
import app.coroutines.SuspendBlock;
import app.coroutines.SuspendDebugInfo;
import app.functions.Callback2;
import app.lang.UnitValue;
import app.provider.Checks;
import app.support.Results;

@SuspendDebugInfo(c = "com.taldera.secure.applock.unlimited.ui.ConnectActivity$initConnect$1$1", f = "ConnectActivity.kt", l = {}, m = "invokeSuspend")
public final class ConnectStateCoroutine extends SuspendBlock implements Callback2 {
    public final ConnectActivity activity;
    public final String state;

    public ConnectStateCoroutine(ConnectActivity connectActivity, String str, Resumable<? super ConnectStateCoroutine> resumable) {
        super(2, (Resumable) resumable);
        this.activity = connectActivity;
        this.state = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A resume carrying a failure is rethrown here before any state is handled.
        Results.throwOnFailure(obj);
        ConnectActivity connectActivity = this.activity;
        // While opening, CONNECTED completes the connect, and EXITING and NOPROCESS count as
        // failure. RECONNECTING calls the service only when one is set. Other strings are ignored.
        if (connectActivity.getConnectBinding().connectView.state == DrawerState.OPEN_LOADING) {
            switch (this.state) {
                case "CONNECTED":
                    this.activity.onConnected();
                    break;
                case "RECONNECTING": {
                    de.blinkt.openvpn.api.a_2 service = MainActivity.vpnService;
                    if (service == null) {
                        break;
                    }
                    service.b4();
                    break;
                }
                case "EXITING":
                    this.activity.onConnectFailed();
                    break;
                case "NOPROCESS":
                    this.activity.onConnectFailed();
                    break;
                default:
                    break;
            }
        } else if (this.activity.getConnectBinding().connectView.state == DrawerState.CLOSE_LOADING && Checks.areEqual(this.state, "NOPROCESS")) {
            ConnectActivity closing = this.activity;
            closing.setDrawerState(DrawerState.CLOSE);
            closing.showDisconnected();
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Resumable<UnitValue> create(Object obj, Resumable<?> resumable) {
        // Each start gets a fresh instance carrying the same activity and state.
        return (Resumable<UnitValue>) (Resumable) new ConnectStateCoroutine(this.activity, this.state, (Resumable) resumable);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a new instance with the unit value; obj is not read.
        ConnectStateCoroutine coroutine = new ConnectStateCoroutine(this.activity, this.state, (Resumable) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
