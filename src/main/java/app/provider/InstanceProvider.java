/*
 * The one-method contract that every provider in this package implements.
 */
package app.provider;

/** Creates or returns an instance on each call. */
public interface InstanceProvider {
    Object create();
}
