package app.provider;

/** An InstanceProvider that builds its instance from other providers. */
public interface InstanceFactory extends InstanceProvider {
}
