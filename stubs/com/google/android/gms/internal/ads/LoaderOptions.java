// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry): only
// what app.ads calls.
package com.google.android.gms.internal.ads;

/** Loader options: how many ads one load may bring. */
public final class LoaderOptions {
    public final int maxAds;

    public LoaderOptions(int maxAds) {
        this.maxAds = maxAds;
    }
}
