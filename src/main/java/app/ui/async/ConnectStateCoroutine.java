/*
 * Coroutine body that reacts to one VPN state string on the connect screen, depending on the view
 * model's closeState. While the state is OPEN_LOADING, CONNECTED reports success, RECONNECTING
 * disconnects the service when one exists, and EXITING or NOPROCESS report failure. While it is
 * CLOSE_LOADING, only NOPROCESS matters: it moves the screen to CLOSE and shows the result. Any
 * other closeState or string changes nothing.
 */
package app.ui.async;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;
import com.taldera.secure.applock.unlimited.ui.MainActivity;

import app.adloader.DrawerState;
import de.blinkt.openvpn.api.IOpenVPNAPIService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.taldera.secure.applock.unlimited.ui.ConnectActivity$initConnect$1$1", f = "ConnectActivity.kt", l = {}, m = "invokeSuspend")
public final class ConnectStateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ConnectActivity activity;
    public final String state;

    public ConnectStateCoroutine(ConnectActivity connectActivity, String state, Continuation<? super ConnectStateCoroutine> completion) {
        super(2, (Continuation) completion);
        this.activity = connectActivity;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the incoming result before any state is read.
        ResultKt.throwOnFailure(result);
        if (this.activity.getVm().closeState.get() == DrawerState.OPEN_LOADING) {
            switch (this.state) {
                case "CONNECTED":
                    this.activity.onConnectSuccess();
                    break;
                // While opening, a reconnect is not waited out; the service is told to disconnect,
                // and with no service the state is ignored.
                case "RECONNECTING": {
                    IOpenVPNAPIService service = MainActivity.Companion.getVpnService();
                    if (service == null) {
                        break;
                    }
                    service.disconnect();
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
        } else if (this.activity.getVm().closeState.get() == DrawerState.CLOSE_LOADING && Intrinsics.areEqual(this.state, "NOPROCESS")) {
            ConnectActivity closing = this.activity;
            closing.setUiState(DrawerState.CLOSE);
            closing.showConnectResult();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ConnectStateCoroutine(this.activity, this.state, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs the body at once on a new instance with the unit value; scope is not read.
        ConnectStateCoroutine coroutine = new ConnectStateCoroutine(this.activity, this.state, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
