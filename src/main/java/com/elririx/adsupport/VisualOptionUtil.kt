package com.elririx.adsupport

import android.view.View
import android.widget.TextView

object VisualOptionUtil {
    /** Shows the advertiser's brand name in the ad view, or hides its place when there is none. */
    fun applyOptions(adView: View, brandName: String?) {
        adView.findViewById<TextView?>(R.id.tv_brand_name)?.apply {
            text = brandName
            visibility = if (brandName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
