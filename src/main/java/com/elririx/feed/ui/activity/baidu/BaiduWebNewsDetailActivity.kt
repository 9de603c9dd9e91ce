/*
 * Launches the news detail screen for a page that is known only by its url. A NewsDetailModel with
 * empty strings, nulls and zeros in every other place carries the url, and it goes to
 * BaseNewsDetailActivity.intentFor together with the channel.
 */
package com.elririx.feed.ui.activity.baidu

import android.content.Context
import android.content.Intent
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity

/**
 * A page opened from the Baidu web feed: only its URL is known.
 */
class BaiduWebNewsDetailActivity : BaseNewsDetailActivity() {
    companion object {
        fun intentForLaunch(ctx: Context, url: String, channel: ChannelModel): Intent = intentFor(
            ctx, BaiduWebNewsDetailActivity::class.java,
            NewsDetailModel("", "", null, url, null, 0L, 0L, NewsDetailModel.Comment(0L), null, null, null),
            channel
        )
    }
}
