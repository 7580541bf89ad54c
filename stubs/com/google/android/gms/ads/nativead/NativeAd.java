// Stand-in for com.google.android.gms.ads.nativead.NativeAd (mobile-ads SDK, not served by any
// registry; the ad service is not rebuilt): a plain native ad with plain text and solid-colour
// placeholder art; destroy() releases it.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final AdListener listener;
    private boolean destroyed;
    private boolean impressionRecorded;

    public NativeAd(AdListener listener) {
        this.listener = listener;
    }

    public String getHeadline() {
        // Fixed placeholder text, the same for every ad, unlike the SDK, which returns the loaded
        // ad's headline.
        return destroyed ? null : "Sponsored";
    }

    public String getBody() {
        return destroyed ? null : "An ad shown in this space.";
    }

    public String getCallToAction() {
        return destroyed ? null : "Open";
    }

    public Image getIcon() {
        // Every ad gets the same solid-colour icon rather than the loaded ad's art.
        return destroyed ? null : new Image(new ColorDrawable(Color.rgb(0x3F, 0x51, 0xB5)));
    }

    public MediaContent getMediaContent() {
        if (destroyed) return null;
        Drawable image = new ColorDrawable(Color.rgb(0x9E, 0x9E, 0x9E));
        return () -> image;
    }

    public void destroy() {
        destroyed = true;
    }

    /** The first placement in a NativeAdView counts as the ad's impression. */
    void recordImpression() {
        if (impressionRecorded || destroyed) return;
        impressionRecorded = true;
        if (listener != null) listener.onAdImpression();
    }

    void performClick() {
        if (listener != null && !destroyed) listener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
