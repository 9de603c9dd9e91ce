package com.elririx.mediaplayersupport

import android.content.Context
import java.util.Collections
import java.util.WeakHashMap

object MediaPlayerUtils {
    internal val players: MutableSet<VideoPlayer> = Collections.newSetFromMap(WeakHashMap())
    private val pausedPlayers: MutableSet<VideoPlayer> = Collections.newSetFromMap(WeakHashMap())

    fun releaseAllVideos() {
        players.forEach { it.stopPlayback() }
        pausedPlayers.clear()
    }

    /** Whether back left a full-window player; these players never take the full window. */
    fun backFromWindowFull(ctx: Context): Boolean = false

    /** Pauses the players that play, to go on in onResume. */
    fun onPause() {
        players.filter { it.isPlaying }.forEach {
            it.pause()
            pausedPlayers.add(it)
        }
    }

    fun onResume() {
        pausedPlayers.forEach { it.start() }
        pausedPlayers.clear()
    }
}
