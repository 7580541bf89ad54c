/*
 * Checks two parts of the Play services API wrapper. An Api built from a SimpleClientBuilder must
 * forward a buildClientLegacy call to buildClient with the same callback and listener objects.
 * ApiException and MissingFeatureException must build their messages from a status or a feature.
 * The builder records what it receives so the test can compare identities afterwards.
 */
package app.google.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import org.junit.Test;

public class ApiTest {
    @Test
    public void legacyBuildPassesThroughToBuildClient() {
        // Slot 0 receives the connection callbacks and slot 1 the failure listener. An array is
        // used because the anonymous class can only write through an effectively final local.
        Object[] seen = new Object[2];
        Api.SimpleClientBuilder<Api.ApiClient, Api.Options.NoOptions> builder =
                new Api.SimpleClientBuilder<Api.ApiClient, Api.Options.NoOptions>() {
                    @Override
                    public Api.ApiClient buildClient(Context context, Looper looper, ClientSettings settings,
                            Api.Options.NoOptions options, ConnectionCallbacks callbacks,
                            OnConnectionFailedListener listener) {
                        seen[0] = callbacks;
                        seen[1] = listener;
                        // A null client is enough, because only the forwarded arguments are
                        // checked.
                        return null;
                    }
                };
        Api<Api.Options.NoOptions> api = new Api<>("test.API", builder, new Api.ClientBuilderKey<>());
        CommonApi.LegacyConnectionCallbacks callbacks = new CommonApi.LegacyConnectionCallbacks() {
            @Override
            public void onConnected(android.os.Bundle hint) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        };
        CommonApi.LegacyConnectionFailedListener listener = result -> { };
        // Context, looper and settings are null because the recording builder never reads them.
        api.clientBuilder.buildClientLegacy(null, null, null, Api.Options.NO_OPTIONS, callbacks, listener);
        assertEquals("test.API", api.name);
        assertSame(callbacks, seen[0]);
        assertSame(listener, seen[1]);
    }

    @Test
    public void exceptionMessages() {
        // The message is the status code, a colon and a space, then the status message. With no
        // status message, nothing follows the space.
        assertEquals("7: x", new ApiException(new Status(7, "x")).getMessage());
        assertEquals("8: ", new ApiException(new Status(8)).getMessage());
        Feature feature = new Feature("maps", 2);
        assertEquals("Missing " + feature, new MissingFeatureException(feature).getMessage());
    }
}
