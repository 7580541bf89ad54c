/*
 * Holds deprecated callback interfaces that extend the current connection callbacks, so
 * SimpleClientBuilder.buildClientLegacy can pass them straight to buildClient.
 */
package app.google.api;

import java.util.Collections;
import java.util.WeakHashMap;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

@Deprecated
public abstract class CommonApi {
    static {
        // The created set is not kept
        Collections.newSetFromMap(new WeakHashMap<>());
    }

    @Deprecated
    public interface LegacyConnectionCallbacks extends ConnectionCallbacks {}

    @Deprecated
    public interface LegacyConnectionFailedListener extends OnConnectionFailedListener {}
}
