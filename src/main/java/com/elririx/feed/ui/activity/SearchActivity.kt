/*
 * Sets the search title, then shows activity_search with a plain setContentView.
 * BaseToolbarActivity wires the toolbar after both have run.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import com.elririx.feed.R

/**
 * The search screen: its toolbar and title.
 */
class SearchActivity : BaseToolbarActivity() {
    companion object {
        fun intentForLaunch(ctx: Context) = Intent(ctx, SearchActivity::class.java)
    }

    override fun initData() = setTitle(R.string.search)

    override fun initView() = setContentView(R.layout.activity_search)
}
