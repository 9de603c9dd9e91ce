package com.elririx.feed.data.viewmodel.dopam

import android.app.Activity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.viewmodel.ChannelNewsDetailViewModel

/**
 * A Dopam news article of channel in a web page.
 */
class DopamNewsDetailViewModel(
    activity: Activity,
    model: DopamNewsDetailModel,
    channel: ChannelModel
) : ChannelNewsDetailViewModel(activity, model, channel, "/article/dopam")
