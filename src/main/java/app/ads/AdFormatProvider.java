/*
 * Derives an ad-format value from the single AdTypeHolder it wraps and recomputes it from
 * source.adType on every create() call. The Javadoc below describes what each variant returns.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdInitiator;

import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import app.provider.InstanceFactory;

/**
 * Variant 0 maps the ad type to a AdInitiator constant; any other variant returns a one-element set with
 * the lowercased type.
 */
public final class AdFormatProvider implements InstanceFactory {
    public final int variant;
    public final AdTypeHolder source;

    public AdFormatProvider(AdTypeHolder source, int variant) {
        this.variant = variant;
        switch (this.variant) {
            case 0:
                this.source = source;
                break;
            default:
                this.source = source;
                break;
        }
    }

    @Override
    public final Object create() {
        switch (variant) {
            case 0:
                int formatIndex;
                // Matching is exact and case-sensitive, so "banner" gets -1 and ends up as
                // AD_INITIATER_UNSPECIFIED. A null adType makes this string switch throw
                // NullPointerException.
                switch (source.adType) {
                    case "BANNER":
                        formatIndex = 0;
                        break;
                    case "INTERSTITIAL":
                        formatIndex = 1;
                        break;
                    case "NATIVE":
                        formatIndex = 2;
                        break;
                    case "REWARDED":
                        formatIndex = 3;
                        break;
                    default:
                        formatIndex = -1;
                }

                AdInitiator initiator;
                // NATIVE maps to AD_LOADER and REWARDED to REWARD_BASED_VIDEO_AD, not to constants
                // named after the type.
                if (formatIndex == 0) {
                    initiator = AdInitiator.BANNER;
                } else if (formatIndex == 1) {
                    initiator = AdInitiator.INTERSTITIAL;
                } else if (formatIndex == 2) {
                    initiator = AdInitiator.AD_LOADER;
                } else if (formatIndex == 3) {
                    initiator = AdInitiator.REWARD_BASED_VIDEO_AD;
                } else {
                    initiator = AdInitiator.AD_INITIATER_UNSPECIFIED;
                }
                return initiator;
            default:
                AdTypeHolder holder = source;
                // Throws NullPointerException for a null holder; a null adType would fail in
                // toLowerCase instead.
                Objects.requireNonNull(holder);
                HashSet<String> formats = new HashSet<>();
                formats.add(holder.adType.toLowerCase(Locale.ROOT));
                return formats;
        }
    }
}
