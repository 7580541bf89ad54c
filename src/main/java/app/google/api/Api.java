package app.google.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

/**
 * Service API definition made of a name and a client builder.
 *
 * @param <O> the type of the API options
 */
public final class Api<O extends Api.Options> {

    public final String name;
    /**
     * The client type is a wildcard, so callers get only an ApiClient-bounded client without
     * knowing C.
     */
    public final SimpleClientBuilder<?, O> clientBuilder;

    /**
     * Creates an instance using a {@link SimpleClientBuilder}.
     */
    public <C extends ApiClient> Api(
            String name,
            SimpleClientBuilder<C, O> clientBuilder,
            ClientBuilderKey<C> key) {
        // The key is not stored; it only ties the builder's client type C to the key's type at
        // compile time.
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    /**
     * Interface implemented by API clients.
     */
    public interface ApiClient extends OptionsMarker {
        void setConnectionCallback(BaseGmsClient.ConnectionProgressReportCallbacks callback);

        void registerConnectionCallbacks(BaseGmsClient.SignOutCallbacks listener);

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        int getMinApkVersion();

        Feature[] getRequiredFeatures();

        void setAccountName(String accountName);

        Set<Scope> getScopes();

        boolean isConnected();

        String getAttributionTag();

        void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes);

        boolean usesClientTelemetry();

        String getEndpointPackageName();
    }

    /**
     * A key for an API's client.
     *
     * @param <C> the type of the client
     */
    public static class AnyClientKey<C extends OptionsMarker> {}

    /**
     * A concrete {@link AnyClientKey} implementation for client builders.
     *
     * @param <C> the type of the client
     */
    public static final class ClientBuilderKey<C extends ApiClient> extends AnyClientKey<C> {}

    /**
     * Base type for client builders.
     *
     * @param <T> the api client
     */
    public static abstract class BaseClientBuilder<T extends OptionsMarker, O> {}

    /**
     * Builder for API clients.
     *
     * @param <T> the api client
     */
    public static abstract class SimpleClientBuilder<T extends ApiClient, O>
            extends BaseClientBuilder<T, O> {

        /**
         * Builds an API client; subclasses must override this.
         */
        public T buildClient(
                Context context,
                Looper looper,
                ClientSettings clientSettings,
                O options,
                ConnectionCallbacks connectionCallbacks,
                OnConnectionFailedListener connectionFailedListener) {
            // The base version always throws, so every builder used at runtime must override
            // buildClient.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        /**
         * Legacy variant that delegates to buildClient.
         */
        @Deprecated
        public T buildClientLegacy(
                Context context,
                Looper looper,
                ClientSettings clientSettings,
                O options,
                CommonApi.LegacyConnectionCallbacks legacyConnectionCallbacks,
                CommonApi.LegacyConnectionFailedListener legacyConnectionFailedListener) {
            // The legacy callback types extend the current interfaces and pass straight through,
            // so one buildClient override serves both entry points.
            return buildClient(
                    context,
                    looper,
                    clientSettings,
                    options,
                    legacyConnectionCallbacks,
                    legacyConnectionFailedListener);
        }
    }

    /**
     * Top level interface for {@link Options}.
     */
    public interface Options {
        /**
         * Options for APIs that take none.
         */
        final class NoOptions implements Options {}

        /**
         * Represents optional API options with {@link GoogleSignInAccount}.
         */
        interface GoogleOptions extends Options {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        /**
         * Represents optional API options with {@link Account}.
         */
        interface AccountOptions extends Options {
            Account getAccount();
        }

        /**
         * NoOptions holds no state, so this single shared instance serves every API that takes no
         * options.
         */
        static final NoOptions NO_OPTIONS = new NoOptions();
    }

    /** Marker superinterface for API clients. */
    public interface OptionsMarker {
        // No methods
    }
}
