/*
 * Reads the title and url extras in initView and shows the url in a NewsDetailWebView built over
 * root_layout. It forwards lifecycle events, back presses and activity results to that view. A
 * missing url becomes an empty string. When the title extra is null or empty, each finished page
 * load sets the title from the page, and BaseToolbarActivity copies it into tv_title.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import com.elririx.feed.R
import com.elririx.feed.component.webview.NewsDetailWebView

/**
 * Shows the extra "url" in a web page under the extra "title", or under the page's own title when
 * none is given. Back walks the page's history first.
 */
open class UrlDetailActivity : BaseToolbarActivity() {
    companion object {
        fun intentForLaunch(ctx: Context, url: String, title: String): Intent =
            Intent(ctx, UrlDetailActivity::class.java).putExtra("url", url).putExtra("title", title)
    }

    private lateinit var webView: NewsDetailWebView

    override fun initData() {}

    override fun initView() {
        setContentView(R.layout.activity_web_news_detail)
        val title = intent.getStringExtra("title")
        setTitle(title)
        // onPageFinished only reads webView once a page has loaded, and by then the lateinit
        // property has been assigned.
        webView = NewsDetailWebView(this, findViewById(R.id.root_layout), intent.getStringExtra("url") ?: "",
            onPageFinished = { if (title.isNullOrEmpty()) setTitle(webView.pageTitle) })
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        // The web view is paused before the activity's own onPause runs.
        webView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        webView.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When goBack returns false, the normal back handling runs instead.
        if (!webView.goBack()) super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes on to the web view with its request code.
        webView.onFileChooseResult(requestCode, resultCode, data)
    }
}
