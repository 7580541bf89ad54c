/*
 * Plain JUnit with no Robolectric: it builds ad components through the app.ads factories with
 * hand-made providers and checks the identity of what comes out. AdComponentFactory takes nine
 * providers and a variant as its last argument. Each variant reads only some of the slots, so the
 * rest get a provider returning null. ExecutorHolder.executor is static, and it is set to run
 * tasks inline before any build that reads it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.config.AdFormatConfig;
import app.provider.AdClient;
import app.provider.AdLoader;
import app.provider.AdRequestInfo;
import app.provider.ClientProvider;
import app.provider.ConfigProvider;
import app.provider.ContextProvider;
import app.provider.DefaultProvider;
import app.provider.ExecutorHolder;
import app.provider.InstanceProvider;
import app.provider.PrimaryProvider;
import app.provider.ProviderSelector;
import app.provider.RequestInfoProvider;
import app.provider.SecondaryProvider;
import app.provider.WrappedProvider;

import com.google.android.gms.internal.ads.AdInitiator;
import com.google.android.gms.internal.ads.AdFramework;
import com.google.android.gms.internal.ads.PreloadPool;
import com.google.android.gms.internal.ads.RequestWindow;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.junit.Test;

public class AdComponentsTest {
    private static Object format(String type, int variant) {
        return new AdFormatProvider(new AdTypeHolder(new AdFormatConfig(type)), variant).create();
    }

    @Test
    public void formatProviderMapsTypes() {
        // Type matching is case-sensitive: "NATIVE" maps to AD_LOADER, while lowercase "native"
        // falls to AD_INITIATER_UNSPECIFIED. Variant 1 instead yields a one-element set holding
        // the lowercase name.
        assertSame(AdInitiator.AD_LOADER, format("NATIVE", 0));
        assertSame(AdInitiator.AD_INITIATER_UNSPECIFIED, format("native", 0));
        assertEquals(Collections.singleton("interstitial"), format("INTERSTITIAL", 1));
    }

    @Test
    public void factoryVariantsBuildTheirObjectsFromTheProviders() {
        ExecutorHolder.executor = Runnable::run;
        AdFramework framework = new AdFramework();
        RequestWindow window = new RequestWindow();
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        AdFormatConfig config = new AdFormatConfig("BANNER");
        InstanceProvider none = () -> null;
        // Variant 0 takes the framework from slot 1, the window from slot 4, the scheduler from
        // slot 6 and the config from slot 9. The task executor comes from ExecutorHolder, not from
        // a slot.
        AdRequestRunner runner = (AdRequestRunner) new AdComponentFactory(() -> framework, new ContextProvider(null),
                none, () -> window, none, () -> scheduler, none, none, new ConfigProvider(config), 0).create();
        assertSame(framework, runner.framework);
        assertSame(window, runner.window);
        assertSame(scheduler, runner.scheduler);
        assertSame(config, runner.config);
        assertSame(ExecutorHolder.executor, runner.taskExecutor);
        // Shutting the scheduler down ends its thread so it doesn't outlive the test.
        scheduler.shutdown();

        AdClient client = new AdClient() { };
        Executor executor = Runnable::run;
        // Variant 1 reads slot 1 for the client and slot 2 for the executor.
        AdLoader loader = (AdLoader) new AdComponentFactory(new ClientProvider(client), () -> executor,
                none, none, none, none, none, none, none, 1).create();
        assertSame(client, loader.client);
        assertSame(executor, loader.executor);

        AdRequestInfo info = new AdRequestInfo() { };
        ArrayDeque<Object> queue = new ArrayDeque<>();
        // Variant 2's pool gets the framework through the WrappedProvider in slot 5, the request
        // info from slot 6 and the queue from slot 7. maxAds 4 comes from no argument.
        PreloadPool pool = (PreloadPool) new AdComponentFactory(new ContextProvider(null), () -> executor, none, none,
                new WrappedProvider(() -> framework), new RequestInfoProvider(info), () -> queue, none, none, 2).create();
        assertSame(framework, pool.framework);
        assertSame(info, pool.requestInfo);
        assertSame(queue, pool.queue);
        assertEquals(4, pool.options.maxAds);
    }

    @Test(expected = NullPointerException.class)
    public void wrappedProviderReturningNullFails() {
        ExecutorHolder.executor = Runnable::run;
        InstanceProvider none = () -> null;
        // This uses the same variant 2 wiring, but the WrappedProvider's inner provider gives
        // null, and create must throw NullPointerException. The request-info provider also holds
        // null here.
        new AdComponentFactory(new ContextProvider(null), none, none, none, new WrappedProvider(none),
                new RequestInfoProvider(null), none, none, none, 2).create();
    }

    @Test
    public void selectorDelegatesByValue() {
        // 1 and 2 select the Primary and Secondary singletons, and any other value, such as 7,
        // selects the Default one. Both the delegate field and create() return that singleton.
        assertSame(PrimaryProvider.instance(), new ProviderSelector(1).delegate);
        assertSame(SecondaryProvider.instance(), new ProviderSelector(2).create());
        assertSame(DefaultProvider.instance(), new ProviderSelector(7).create());
    }
}
