package app.transport.backend;

import android.content.Context;

/**
 * Every get calls both providers and builds a new ContextualBackend from their results.
 */
public final class BackendProvider implements ra.a_2 {
    public final ra.a_2<Context> contextProvider;
    public final ra.a_2<CreationContext> creationContextProvider;

    public BackendProvider(ra.a_2<Context> contextProvider, ra.a_2<CreationContext> creationContextProvider) {
        this.contextProvider = contextProvider;
        this.creationContextProvider = creationContextProvider;
    }

    @Override // ra.a_2
    public Object get() {
        return new ContextualBackend(contextProvider.get(), creationContextProvider.get());
    }
}
