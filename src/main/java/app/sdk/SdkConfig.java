/*
 * Holds the application id in a volatile field, so a value set on one thread is seen by all. It
 * stays null until setApplicationId runs.
 */
package app.sdk;

/** The application id the SDK runs under; settings are looked up by it. */
public final class SdkConfig {
    private static volatile String applicationId;

    private SdkConfig() {
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }
}
