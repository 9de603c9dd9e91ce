/*
 * Opens a Dopam news article. Its launch intent carries the article model and the channel, and the
 * base detail activity calls createViewModel from initData, before any view exists, to build this
 * screen's view model from them.
 */
package com.elririx.feed.ui.activity.dopam

import android.content.Context
import android.content.Intent
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel
import com.elririx.feed.data.viewmodel.dopam.DopamNewsDetailViewModel
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity

/**
 * A Dopam news article.
 */
class DopamNewsDetailActivity : BaseNewsDetailActivity() {
    companion object {
        fun intentForLaunch(ctx: Context, model: DopamNewsDetailModel, channel: ChannelModel): Intent =
            intentFor(ctx, DopamNewsDetailActivity::class.java, model, channel)
    }

    /**
     * The cast needs an intent built by intentForLaunch, which accepts only a
     * DopamNewsDetailModel.
     */
    override fun createViewModel(): CommonWebDetailViewModel =
        DopamNewsDetailViewModel(this, model as DopamNewsDetailModel, channel)
}
