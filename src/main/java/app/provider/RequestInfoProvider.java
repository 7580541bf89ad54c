/*
 * Returns the AdRequestInfo it was given on every call. create narrows its return type, so callers
 * need no cast.
 */
package app.provider;

/** Provides the AdRequestInfo of a request. */
public final class RequestInfoProvider implements InstanceProvider {
    private final AdRequestInfo info;

    public RequestInfoProvider(AdRequestInfo info) {
        this.info = info;
    }

    @Override
    public AdRequestInfo create() {
        return info;
    }
}
