package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.w4_2;

import java.util.concurrent.ScheduledExecutorService;

import app.config.AdFormatConfig;
import app.provider.AdMonitor;
import app.provider.AdSignals;
import app.provider.RequestTracker;
import app.provider.TaskExecutor;

/** Runs ad requests, built by AdComponentFactory variant 0 from its parts. */
public final class AdRequestRunner {
    public final f2_2 framework;
    public final Context context;
    public final AdSignals signals;
    public final w4_2 window;
    public final TaskExecutor taskExecutor;
    public final ScheduledExecutorService scheduler;
    public final RequestTracker tracker;
    public final AdMonitor monitor;
    public final AdFormatConfig config;

    public AdRequestRunner(f2_2 framework, Context context, AdSignals signals, w4_2 window,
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
