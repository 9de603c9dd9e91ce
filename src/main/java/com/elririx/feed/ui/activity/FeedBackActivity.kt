/*
 * A UrlDetailActivity under its own class. Its intentForLaunch takes title before url and stores
 * both as the extras UrlDetailActivity reads.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent

/**
 * Shows url under title (see UrlDetailActivity).
 */
class FeedBackActivity : UrlDetailActivity() {
    companion object {
        fun intentForLaunch(ctx: Context, title: String, url: String): Intent =
            Intent(ctx, FeedBackActivity::class.java).putExtra("url", url).putExtra("title", title)
    }
}
