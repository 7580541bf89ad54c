// Stand-in for com.google.android.gms.ads.MediaContent (mobile-ads SDK, not served by any
// registry): the main image of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
