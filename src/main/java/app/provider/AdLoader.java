/*
 * Holds the nine collaborators an ad loader works with, each set once in the constructor and fixed
 * from then on. No argument is checked, so a null part stays null until something uses it.
 */
package app.provider;

import android.content.Context;

import java.util.concurrent.Executor;

/** Loads ads through its client, built by AdComponentFactory variant 1 from its nine parts. */
public final class AdLoader {
    public final AdClient client;
    public final Executor executor;
    public final ResponseParser parser;
    public final Context context;
    public final LoadListener listener;
    public final AdRenderer renderer;
    public final AdMonitor monitor;
    public final EventReporter reporter;
    public final AdPolicy policy;

    public AdLoader(AdClient client, Executor executor, ResponseParser parser, Context context,
                    LoadListener listener, AdRenderer renderer, AdMonitor monitor,
                    EventReporter reporter, AdPolicy policy) {
        this.client = client;
        this.executor = executor;
        this.parser = parser;
        this.context = context;
        this.listener = listener;
        this.renderer = renderer;
        this.monitor = monitor;
        this.reporter = reporter;
        this.policy = policy;
    }
}
