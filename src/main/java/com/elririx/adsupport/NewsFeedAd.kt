/*
 * Feed-ad contract: attach to or detach from a container, report its height, and an optional
 * listener for the click gate and dislike.
 */
package com.elririx.adsupport

import android.view.ViewGroup

abstract class NewsFeedAd : Ad() {
    var adListener: AdListener? = null

    abstract fun attach(view: ViewGroup);
    abstract fun detach(release: Boolean);
    abstract fun height(): Int

    interface AdListener {
        fun canClickAd(): Boolean;
        fun clickDisLikeBtn();
    }
}
