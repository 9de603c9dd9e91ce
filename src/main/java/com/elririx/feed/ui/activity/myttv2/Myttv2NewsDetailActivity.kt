/*
 * Opens a MyttV2 news article on the base detail screen. createViewModel supplies the MyttV2 view
 * model, and the toolbar's share and text size buttons call that view model's handlers rather than
 * the base class's ChannelNewsDetailViewModel handlers.
 */
package com.elririx.feed.ui.activity.myttv2

import android.content.Context
import android.content.Intent
import android.view.View
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel
import com.elririx.feed.data.viewmodel.myttv2.Myttv2NewsDetailViewModel
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity

/**
 * A MyttV2 news article.
 */
class Myttv2NewsDetailActivity : BaseNewsDetailActivity() {
    companion object {
        fun intentForLaunch(ctx: Context, model: MyttV2NewsDetailModel, channel: ChannelModel): Intent =
            intentFor(ctx, Myttv2NewsDetailActivity::class.java, model, channel)
    }

    /**
     * The model goes in exactly as the base class reads it from the intent, without a cast.
     */
    override fun createViewModel(): CommonWebDetailViewModel = Myttv2NewsDetailViewModel(this, model, channel)

    /**
     * viewModel is the object that createViewModel returned in initData, so this cast and the one
     * below match it.
     */
    override fun onShareClicked(view: View) {
        (viewModel as Myttv2NewsDetailViewModel).onShareButtonClicked(view)
    }

    override fun onTextSizeClicked() {
        (viewModel as Myttv2NewsDetailViewModel).clickTextSizeChangePop()
    }
}
