/*
 * Provider that builds a new ContextualBackend on every get call. It reads a Context and this
 * package's CreationContext from the two injected providers at that moment, so no instance is
 * cached or shared between calls.
 */
package app.transport.backend;

import android.content.Context;

import javax.inject.Provider;

public final class BackendProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<CreationContext> creationContextProvider;

    public BackendProvider(Provider<Context> contextProvider, Provider<CreationContext> creationContextProvider) {
        this.contextProvider = contextProvider;
        this.creationContextProvider = creationContextProvider;
    }

    @Override // Provider
    public Object get() {
        return new ContextualBackend(contextProvider.get(), creationContextProvider.get());
    }
}
