/*
 * Three public static strings with no setters or synchronisation; readers see whatever was last
 * assigned.
 */
package app.adloader;

/**
 * Device details gathered at start: the advertising id, the limit-ad-tracking flag and the public
 * IP. Empty until a fetcher stores a value.
 */
public final class DeviceInfoCollector {
    public static String advertisingId = "";
    public static String limitAdTracking = "";
    public static String publicIp = "";

    private DeviceInfoCollector() {
    }
}
