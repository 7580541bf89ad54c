// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry): only
// what app.ads calls.
package com.google.android.gms.internal.ads;

/** Who started an ad request. */
public enum AdInitiator {
    AD_INITIATER_UNSPECIFIED,
    BANNER,
    INTERSTITIAL,
    AD_LOADER,
    REWARD_BASED_VIDEO_AD
}
