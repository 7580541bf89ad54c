/*
 * Passes create straight to its delegate, so it returns whatever the delegate returns and throws
 * if the delegate is null.
 */
package app.provider;

/** Forwards every call to the delegate it was built with. */
public class DelegatingProvider implements Provider {
    public final Provider delegate;

    public DelegatingProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object create() {
        return delegate.create();
    }
}
