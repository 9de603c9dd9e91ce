/*
 * Holds the full-screen video state that a WebChromeClient forwards here. onShowCustomView wraps
 * the page's view in a black container added to the window's decor view, forces landscape and
 * hides the WebView. onHideCustomView undoes each of those steps and then tells the page through
 * its callback. The container being non-null is the only record that video is shown.
 */
package com.elririx.feed.ui.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Full-screen video of a web page: the page's video view covers the window in landscape until
 * onHideCustomView gives the page back.
 */
class VideoImpl(private val activity: Activity, private val webView: WebView) {
    private var container: FrameLayout? = null
    private var callback: WebChromeClient.CustomViewCallback? = null
    /**
     * Saved again on each show, so a hide restores the orientation the activity had just before
     * the latest show.
     */
    private var orientation = activity.requestedOrientation

    val isFullScreen: Boolean
        get() = container != null

    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        this.callback = callback
        orientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        container = FrameLayout(activity).apply {
            setBackgroundColor(Color.BLACK)
            addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            (activity.window.decorView as ViewGroup).addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        webView.visibility = View.GONE
    }

    fun onHideCustomView() {
        // A hide with nothing shown stops here, leaving orientation, flags and visibility
        // untouched.
        val shown = container ?: return
        (activity.window.decorView as ViewGroup).removeView(shown)
        container = null
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity.requestedOrientation = orientation
        webView.visibility = View.VISIBLE
        // The page is told only after the WebView is visible again. The callback is then dropped,
        // so it cannot be called twice.
        callback?.onCustomViewHidden()
        callback = null
    }
}
