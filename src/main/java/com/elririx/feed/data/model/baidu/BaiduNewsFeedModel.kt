package com.elririx.feed.data.model.baidu

import com.elririx.feed.data.model.ChannelModel

/**
 * A Baidu web feed channel page.
 */
class BaiduNewsFeedModel(val channel: ChannelModel, val url: String)
