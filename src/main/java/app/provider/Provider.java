package app.provider;

/** A provider that ProviderSelector can pick and DelegatingProvider can forward to. */
public interface Provider extends InstanceProvider {
}
