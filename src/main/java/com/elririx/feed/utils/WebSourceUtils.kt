package com.elririx.feed.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.just.agentweb.AgentWeb
import com.just.agentweb.IWebLayout
import com.elririx.feed.R

/**
 * The web layout (fragment_twk_web_source) that tells where a page comes from: the page's host is
 * written behind the page and shows when the page is pulled down from its top, where enabled.
 */
class WebSourceUtils(val activity: Activity) {

    val webSourceLayout: IWebLayout<WebView, WebSourceLayout> = object : IWebLayout<WebView, WebSourceLayout> {
        private val view = LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web_source, null) as WebSourceLayout

        override fun getLayout() = view

        override fun getWebView(): WebView = view.findViewById(R.id.web_view)
    }

    fun updateSourceView(agentWeb: AgentWeb, url: String) {
        agentWeb.webCreator.webParentLayout.findViewById<TextView>(R.id.tv_source)?.text =
            Uri.parse(url).host?.let { activity.getString(R.string.web_source, it) }.orEmpty()
    }

    fun addSourceView(agentWeb: AgentWeb, url: String) = updateSourceView(agentWeb, url)

    /**
     * Its last child is the page. Pulled down while the page is at its top, the page follows the
     * finger (half the distance, at most a third of the height) and slides back on release.
     */
    class WebSourceLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var enableOverScroll = false
        private var downY = 0f

        private val page: View
            get() = getChildAt(childCount - 1)

        fun setEnableOverScroll(enable: Boolean) {
            enableOverScroll = enable
        }

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
            return ev.actionMasked == MotionEvent.ACTION_MOVE && enableOverScroll &&
                ev.y - downY > touchSlop && !page.canScrollVertically(-1)
        }

        override fun onTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> page.translationY = ((ev.y - downY) / 2).coerceIn(0f, height / 3f)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> page.animate().translationY(0f)
            }
            return enableOverScroll
        }
    }
}
