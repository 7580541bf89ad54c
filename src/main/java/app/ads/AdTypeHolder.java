/*
 * Holds the ad type string, read once from an AdFormatConfig.
 */
package app.ads;

import app.config.AdFormatConfig;

public final class AdTypeHolder {

    public final String adType;

    public AdTypeHolder(AdFormatConfig config) {
        this.adType = (String) config.format;
    }
}
