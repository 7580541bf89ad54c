// Stand-in for com.google.android.gms.ads.LoadAdError (mobile-ads SDK, not served by any
// registry): the error an ad load fails with.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
