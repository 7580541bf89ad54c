@file:JvmName("NativeAdInflater")

package app.adloader

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.model.LoadResultBean
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.safewifi.applock.connection.easy.protect.R
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Takes the result out of ServerManager and destroys the previous ad before replacing it. The
 * new ad is returned so the caller can pass it back on the next call.
 */
fun inflateNativeAd(
    mLoadResult: LoadResultBean,
    mNativeAd: NativeAd?,
    mLayoutInflater: LayoutInflater,
    mAdContainer: FrameLayout
): NativeAd {
    ServerManager.removeConnection(mLoadResult)
    mNativeAd?.destroy()
    val nativeAdLayout = mLayoutInflater.inflate(
        // state ordinals 6 and 7 use the result and list layouts
        when (mLoadResult.state.ordinal) {
            6 -> R.layout.result_layout
            7 -> R.layout.c_list_layout
            else -> R.layout.home_layout
        }, null
    ) as NativeAdView
    // loadAd must hold a NativeAd. Any other type throws ClassCastException.
    val nativeAd = mLoadResult.loadAd as NativeAd
    (nativeAdLayout.findViewById<View>(R.id.me_view) as MediaView?)?.also {
        nativeAd.mediaContent?.also { mediaContent ->
            it.setMediaContent(mediaContent)
            it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            nativeAdLayout.setMediaView(it)
        }
    }
    (nativeAdLayout.findViewById<View>(R.id.iv_icon) as ImageView?)?.also { adIcon ->
        nativeAd.icon?.also {
            adIcon.setImageDrawable(it.drawable)
            nativeAdLayout.setIconView(adIcon)
        }
    }
    (nativeAdLayout.findViewById<View>(R.id.tv_title) as TextView?)?.also {
        it.text = nativeAd.headline
        nativeAdLayout.setHeadlineView(it)
    }
    (nativeAdLayout.findViewById<View>(R.id.tv_content) as TextView?)?.also {
        it.text = nativeAd.body
        nativeAdLayout.setBodyView(it)
    }
    (nativeAdLayout.findViewById<View>(R.id.tv_install) as TextView?)?.also {
        // A null call-to-action hides the button but keeps its space, because it is set INVISIBLE
        // rather than GONE.
        if (nativeAd.callToAction == null) it.visibility = View.INVISIBLE else {
            it.text = nativeAd.callToAction
            nativeAdLayout.setCallToActionView(it)
        }
    }
    nativeAdLayout.setNativeAd(nativeAd)
    // Clearing the container first leaves only one ad view in it.
    mAdContainer.removeAllViews()
    mAdContainer.addView(nativeAdLayout)
    return nativeAd
}
