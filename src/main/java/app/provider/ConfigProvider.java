/*
 * Wraps one AdFormatConfig, and getConfig and create hand back that same object each time, never a
 * new one.
 */
package app.provider;

import app.config.AdFormatConfig;

/** Provides the ad format configuration. */
public final class ConfigProvider implements InstanceProvider {
    private final AdFormatConfig config;

    public ConfigProvider(AdFormatConfig config) {
        this.config = config;
    }

    public AdFormatConfig getConfig() {
        return config;
    }

    @Override
    public Object create() {
        return config;
    }
}
