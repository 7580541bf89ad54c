// Stand-in for com.google.android.gms.ads.AdRequest (mobile-ads SDK, not served by any registry;
// the ad service is not rebuilt): the request an ad load is made with.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
