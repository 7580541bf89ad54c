/*
 * Wraps one AdClient, and getClient and create both return that same object on every call.
 */
package app.provider;

/** Provides the AdClient an AdLoader loads through. */
public final class ClientProvider implements InstanceProvider {
    private final AdClient client;

    public ClientProvider(AdClient client) {
        this.client = client;
    }

    public AdClient getClient() {
        return client;
    }

    @Override
    public Object create() {
        return client;
    }
}
