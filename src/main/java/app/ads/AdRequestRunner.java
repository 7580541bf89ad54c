/*
 * Carries the nine parts an ad request needs, each stored once by the constructor and exposed as a
 * public final field; it has no behaviour of its own.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdFramework;
import com.google.android.gms.internal.ads.RequestWindow;

import java.util.concurrent.ScheduledExecutorService;

import app.config.AdFormatConfig;
import app.provider.AdMonitor;
import app.provider.AdSignals;
import app.provider.RequestTracker;
import app.provider.TaskExecutor;

/** Runs ad requests, built by AdComponentFactory variant 0 from its parts. */
public final class AdRequestRunner {
    public final AdFramework framework;
    public final Context context;
    public final AdSignals signals;
    public final RequestWindow window;
    public final TaskExecutor taskExecutor;
    public final ScheduledExecutorService scheduler;
    public final RequestTracker tracker;
    public final AdMonitor monitor;
    public final AdFormatConfig config;

    /**
     * Arguments are stored as given, with no null or consistency checks.
     */
    public AdRequestRunner(AdFramework framework, Context context, AdSignals signals, RequestWindow window,
                           TaskExecutor taskExecutor, ScheduledExecutorService scheduler,
                           RequestTracker tracker, AdMonitor monitor, AdFormatConfig config) {
        this.framework = framework;
        this.context = context;
        this.signals = signals;
        this.window = window;
        this.taskExecutor = taskExecutor;
        this.scheduler = scheduler;
        this.tracker = tracker;
        this.monitor = monitor;
        this.config = config;
    }
}
