// Stand-in for com.google.android.gms.ads.AdError (mobile-ads SDK, not served by any registry):
// a code and a message telling why a load or show failed.
package com.google.android.gms.ads;

public class AdError {
    /**
     * Unlike the SDK's AdError, there is no getCode() or getMessage().
     */
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
