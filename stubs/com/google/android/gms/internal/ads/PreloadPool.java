// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry): only
// what app.ads calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.provider.AdCache;
import app.provider.AdRequestInfo;
import app.provider.AdStore;
import app.provider.TaskExecutor;

/** The preloading ad pool built by AdComponentFactory's default variant from its parts. */
public final class PreloadPool {
    public final Context context;
    public final Executor executor;
    public final TaskExecutor taskExecutor;
    public final LoaderOptions options;
    public final AdFramework framework;
    public final AdRequestInfo requestInfo;
    public final ArrayDeque queue;
    public final AdCache cache;
    public final AdStore store;

    public PreloadPool(Context context, Executor executor, TaskExecutor taskExecutor, LoaderOptions options, AdFramework framework,
                AdRequestInfo requestInfo, ArrayDeque queue, AdCache cache, AdStore store) {
        this.context = context;
        this.executor = executor;
        this.taskExecutor = taskExecutor;
        this.options = options;
        this.framework = framework;
        this.requestInfo = requestInfo;
        this.queue = queue;
        this.cache = cache;
        this.store = store;
    }
}
