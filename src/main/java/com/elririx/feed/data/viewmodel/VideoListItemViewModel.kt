package com.elririx.feed.data.viewmodel

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import com.elririx.feed.BR
import com.elririx.feed.R
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.mediaplayersupport.VideoPlayer
import com.orhanobut.logger.Logger
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable

/**
 * A video row of a news list: binds the item to the row, whose player plays the video once its cover is tapped
 * and stops when the list's host ends.
 */
class VideoListItemViewModel<L>(
    private val ctx: Context,
    private val lifecycleProvider: LifecycleProvider<L>,
    val model: NewsDetailModel,
    val channel: ChannelModel
) {
    fun bindTo(binding: ViewDataBinding, position: Int) {
        binding.setVariable(BR.model, model)
        val player = binding.root.findViewById<VideoPlayer>(R.id.video_player)
        val cover = binding.root.findViewById<View>(R.id.iv_video_cover)
        val playMark = binding.root.findViewById<View>(R.id.tv_play)
        // A reused row stops the video of the item it showed before.
        player.stopPlayback()
        cover.visibility = View.VISIBLE
        playMark.visibility = View.VISIBLE
        val play = View.OnClickListener {
            val url = model.videoUrl ?: return@OnClickListener
            Logger.d("播放频道 ${channel.title} 第 $position 条视频: $url")
            cover.visibility = View.GONE
            playMark.visibility = View.GONE
            player.setUp(url, true, model.title)
            Observable.never<Unit>().compose(lifecycleProvider.bindToLifecycle<Unit>())
                .subscribe({}, {}, { player.stopPlayback() })
        }
        cover.setOnClickListener(play)
        playMark.setOnClickListener(play)
    }
}
