/*
 * Receives each VPN state string for the connect screen and logs it. When
 * ServerManager.resolveMode() returns 1, it launches a ConnectStateCoroutine to act on the string.
 * For any other mode, the string is only logged.
 */
package app.ui.async;

import android.util.Log;

import com.taldera.secure.applock.unlimited.ui.ConnectActivity;

import app.adloader.ServerManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class OpenStateCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final ConnectActivity activity;

    public OpenStateCallback(ConnectActivity connectActivity) {
        super(1);
        this.activity = connectActivity;
    }

    @Override
    public Unit invoke(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        Log.e("zzhy", Intrinsics.stringPlus("openStateCallback: ", str));
        if (ServerManager.resolveMode() != 1) {
            return Unit.INSTANCE;
        }
        // The lifecycle scope cancels the coroutine when the activity is destroyed, and the main
        // dispatcher lets its body touch views.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.activity);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ConnectStateCoroutine(this.activity, str, null));
        return Unit.INSTANCE;
    }
}
