/*
 * Groups the app's EventBus event types as nested classes; each carries only the fields its
 * subscribers read, and the empty ones act as signals by type alone.
 */
package com.elririx.feed.common

import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel

/**
 * The EventBus events of the app.
 */
class EventData {
    class OnBaiduNewsItemClickedEventData(val url: String, val channel: ChannelModel)
    class OnBackPreviousChannelTab
    class OnBeautyImageClickedEventData(val channel: ChannelModel, val item: DopamNewsDetailModel)
    class OnClientParamsFetched
    class OnDebugMessage(val message: String)
    class OnEnableChannel
    class OnEnterDebuggingActivityEventData
    class OnNewsItemClickedEventData(val channel: ChannelModel, val item: NewsDetailModel)
    class OnOpenMiniProgram(val miniProgramId: String, val path: String)
    class OnOpenUrl(val url: String, val title: String)
    class OnPersonalizedRecommendationOneOpenClickShowEventData
    class OnPushMessageClickedEventData(val item: NewsDetailModel, val channel: ChannelModel)
    /**
     * BaiDuNativeCpuFragment reloads its first page when this event's channel title matches its
     * own.
     */
    class OnRefreshFeedEventData(val channelModel: ChannelModel)
    class OnRefreshTabEventData(val name: String)
    class OnRelatedItemClickedEventData(val model: NewsDetailModel)
    class OnStickItemClickedEventData(val item: ClientParamsResponseEntity.Stick)
    class OnTextSizeChanged
    /**
     * The two text size events differ only by type, so subscribers choose which one to handle by
     * class.
     */
    class OnTextSizeChangedAndInvalidView
}
