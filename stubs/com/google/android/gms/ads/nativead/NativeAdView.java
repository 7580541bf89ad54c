// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (mobile-ads SDK, not served by any
// registry): the frame that holds a native ad's views; placing the ad records its impression and
// a tap on its call-to-action view counts as the ad's click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored, like the icon, headline and body setters, while the SDK registers asset views for
     * tracking.
     */
    public void setMediaView(MediaView view) {
    }

    public void setIconView(View view) {
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setNativeAd(NativeAd ad) {
        if (callToActionView != null) callToActionView.setOnClickListener(v -> ad.performClick());
        ad.recordImpression();
    }
}
