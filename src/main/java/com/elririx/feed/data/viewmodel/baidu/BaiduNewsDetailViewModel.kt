package com.elririx.feed.data.viewmodel.baidu

import android.app.Activity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.viewmodel.ChannelNewsDetailViewModel

/**
 * A news article of channel in a web page: Baidu's detail pages and the other web news. With
 * needRelated the channel's related news show under the page.
 */
class BaiduNewsDetailViewModel(
    activity: Activity,
    model: NewsDetailModel,
    channel: ChannelModel,
    needRelated: Boolean = false
) : ChannelNewsDetailViewModel(activity, model, channel, "/article/baidu", needRelated)
