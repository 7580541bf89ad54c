package app.adloader;

/**
 * Device details gathered at start: the advertising id (deviceTag), the limit-ad-tracking flag
 * (nebularValue) and the public IP (whorlTag). Empty until a fetcher stores a value.
 */
public final class DeviceInfoCollector {
    public static String deviceTag = "";
    public static String nebularValue = "";
    public static String whorlTag = "";

    private DeviceInfoCollector() {
    }
}
