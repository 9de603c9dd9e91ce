package com.elririx.feed.ui.activity

/**
 * A Sogou push page, started with the extra "url" (see UrlDetailActivity).
 */
class SogouPushDetailActivity : UrlDetailActivity()
