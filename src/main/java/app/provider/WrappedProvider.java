/*
 * Forwards create to delegate on each call and adds nothing of its own. A null delegate throws on
 * create.
 */
package app.provider;

/** Wraps a provider whose instance is read through delegate. */
public final class WrappedProvider implements InstanceProvider {
    public final InstanceProvider delegate;

    public WrappedProvider(InstanceProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object create() {
        return delegate.create();
    }
}
