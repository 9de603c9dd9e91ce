package com.elririx.mediaplayersupport

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A VideoView that starts playing as soon as its media is prepared. MediaPlayerUtils reaches every
 * one that exists.
 */
class VideoPlayer @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : VideoView(ctx, attrs) {
    private var looping = false

    init {
        MediaPlayerUtils.players.add(this)
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    /** [cache] and [title] are taken and not used: nothing is cached and no title is shown. */
    fun setUp(url: String, cache: Boolean, title: String) {
        setOnPreparedListener {
            it.isLooping = looping
            start()
        }
        setVideoURI(Uri.parse(url))
    }
}
