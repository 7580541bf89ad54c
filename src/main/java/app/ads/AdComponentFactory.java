/*
 * Builds one of three ad components on demand from nine injected providers and a variant number
 * fixed at construction. The constructor only stores the providers. Each create() call reads the
 * variant, casts each provider to the role its position plays in that graph, calls it, and passes
 * the results to the target constructor. Some positions are read through typed getters
 * (getContext, getClient, getConfig) instead of create(). Variant 0 and the default branch also
 * take the static ExecutorHolder.executor.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdFramework;
import com.google.android.gms.internal.ads.LoaderOptions;
import com.google.android.gms.internal.ads.PreloadPool;
import com.google.android.gms.internal.ads.RequestWindow;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.provider.AdCache;
import app.provider.AdClient;
import app.provider.AdLoader;
import app.provider.AdMonitor;
import app.provider.AdPolicy;
import app.provider.AdRenderer;
import app.provider.AdRequestInfo;
import app.provider.AdSignals;
import app.provider.AdStore;
import app.provider.ClientProvider;
import app.provider.ConfigProvider;
import app.provider.ContextProvider;
import app.provider.EventReporter;
import app.provider.ExecutorHolder;
import app.provider.InstanceFactory;
import app.provider.InstanceProvider;
import app.provider.LoadListener;
import app.provider.RequestInfoProvider;
import app.provider.RequestTracker;
import app.provider.ResponseParser;
import app.provider.TaskExecutor;
import app.provider.WrappedProvider;

/**
 * One factory serving three graphs, chosen by variant: 0 builds AdRequestRunner, 1 builds
 * AdLoader, any other value builds PreloadPool. The nine providers play different roles per variant, so
 * their field names fit only some of them.
 */
public final class AdComponentFactory implements InstanceFactory {
    /**
     * Fixed at construction and switched on in every create() call; any value other than 0 or 1,
     * including 2, falls into the PreloadPool branch.
     */
    public final int variant;
    /**
     * Providers are stored by position and their meaning depends on variant. For example,
     * executorProvider is a ContextProvider in variant 0 but an Executor source elsewhere. Variant
     * 0 never reads dependencyProvider, and the default branch never reads ioProvider,
     * contextProvider or adProvider.
     */
    public final InstanceProvider serviceProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider ioProvider;
    public final InstanceProvider contextProvider;
    public final InstanceProvider dependencyProvider;
    public final InstanceProvider schedulerProvider;
    public final InstanceProvider opProvider;
    public final InstanceProvider adProvider;
    public final InstanceProvider settingsProvider;

    public AdComponentFactory(final InstanceProvider serviceProvider,
                              final InstanceProvider executorProvider,
                              final InstanceProvider ioProvider,
                              final InstanceProvider contextProvider,
                              final InstanceProvider dependencyProvider,
                              final InstanceProvider schedulerProvider,
                              final InstanceProvider opProvider,
                              final InstanceProvider adProvider,
                              final InstanceProvider settingsProvider,
                              final int variant) {
        this.variant = variant;
        // Every branch, case 2 and default included, assigns the same nine fields unchanged, so
        // variant only changes what create() builds.
        switch (this.variant) {
            case 0:
                this.serviceProvider = serviceProvider;
                this.executorProvider = executorProvider;
                this.ioProvider = ioProvider;
                this.contextProvider = contextProvider;
                this.dependencyProvider = dependencyProvider;
                this.schedulerProvider = schedulerProvider;
                this.opProvider = opProvider;
                this.adProvider = adProvider;
                this.settingsProvider = settingsProvider;
                break;
            case 1:
                this.serviceProvider = serviceProvider;
                this.executorProvider = executorProvider;
                this.ioProvider = ioProvider;
                this.contextProvider = contextProvider;
                this.dependencyProvider = dependencyProvider;
                this.schedulerProvider = schedulerProvider;
                this.opProvider = opProvider;
                this.adProvider = adProvider;
                this.settingsProvider = settingsProvider;
                break;
            case 2:
                this.serviceProvider = serviceProvider;
                this.executorProvider = executorProvider;
                this.ioProvider = ioProvider;
                this.contextProvider = contextProvider;
                this.dependencyProvider = dependencyProvider;
                this.schedulerProvider = schedulerProvider;
                this.opProvider = opProvider;
                this.adProvider = adProvider;
                this.settingsProvider = settingsProvider;
                break;
            default:
                this.serviceProvider = serviceProvider;
                this.executorProvider = executorProvider;
                this.ioProvider = ioProvider;
                this.contextProvider = contextProvider;
                this.dependencyProvider = dependencyProvider;
                this.schedulerProvider = schedulerProvider;
                this.opProvider = opProvider;
                this.adProvider = adProvider;
                this.settingsProvider = settingsProvider;
                break;
        }
    }

    @Override
    public final Object create() {
        // Each call constructs a new object and nothing is cached in this class, so any scoping is
        // up to the caller of create().
        switch (variant) {
            case 0:
                AdFramework framework = (AdFramework) serviceProvider.create();
                // Variant 0 reads executorProvider through getContext() rather than create(); a
                // provider of any other type fails here with ClassCastException.
                Context applicationContext = ((ContextProvider) executorProvider).getContext();
                AdSignals signals = (AdSignals) ioProvider.create();
                RequestWindow window = (RequestWindow) contextProvider.create();
                // The shared TaskExecutor comes from a static field, not a provider. If it is
                // still null, requireNonNull throws NullPointerException with this message before
                // the runner is built.
                TaskExecutor taskExecutor = ExecutorHolder.executor;
                Objects.requireNonNull(taskExecutor, "Cannot return null from a non-@Nullable @Provides method");
                // Because of statement order, schedulerProvider, opProvider and adProvider are
                // called only after the executor check has passed. The config is read through
                // getConfig() rather than create().
                return new AdRequestRunner(framework, applicationContext, signals, window, taskExecutor, (ScheduledExecutorService) schedulerProvider.create(), (RequestTracker) opProvider.create(), (AdMonitor) adProvider.create(), ((ConfigProvider) settingsProvider).getConfig());
            case 1:
                // Variant 1 uses all nine positions in order. Only the first is read through a
                // getter (getClient); the rest go through create() and a cast.
                return new AdLoader(((ClientProvider) serviceProvider).getClient(), (Executor) executorProvider.create(), (ResponseParser) ioProvider.create(), (Context) contextProvider.create(), (LoadListener) dependencyProvider.create(), (AdRenderer) schedulerProvider.create(), (AdMonitor) opProvider.create(), (EventReporter) adProvider.create(), (AdPolicy) settingsProvider.create());
            default:
                // The default branch takes its context from serviceProvider, whereas variant 0
                // takes it from executorProvider.
                Context context = ((ContextProvider) serviceProvider).getContext();
                Executor executor = (Executor) executorProvider.create();
                TaskExecutor sharedExecutor = ExecutorHolder.executor;
                Objects.requireNonNull(sharedExecutor, "Cannot return null from a non-@Nullable @Provides method");
                // LoaderOptions and AdCache are built here with a fixed argument of 4 instead of
                // coming from a provider.
                LoaderOptions loaderOptions = new LoaderOptions(4);
                // dependencyProvider must be a WrappedProvider. Its delegate is called directly,
                // and the result is null-checked like the shared executor.
                AdFramework delegateFramework = (AdFramework) ((WrappedProvider) dependencyProvider).delegate.create();
                Objects.requireNonNull(delegateFramework, "Cannot return null from a non-@Nullable @Provides method");
                // schedulerProvider is cast to RequestInfoProvider, and that typed create()
                // returns AdRequestInfo without a further cast.
                AdRequestInfo requestInfo = ((RequestInfoProvider) schedulerProvider).create();
                // The queue is a raw ArrayDeque, so its element type is not checked here.
                ArrayDeque queue = (ArrayDeque) opProvider.create();
                AdCache cache = new AdCache(4);
                AdStore store = (AdStore) settingsProvider.create();
                return new PreloadPool(context, executor, sharedExecutor, loaderOptions, delegateFramework, requestInfo, queue, cache, store);
        }
    }
}
