package com.elririx.feed.ui.activity

import com.elririx.feed.R

/**
 * The debugging screen: its toolbar and title.
 */
class DebuggingActivity : BaseToolbarActivity() {
    override fun initData() = setTitle(R.string.debugging)

    override fun initView() = setContentView(R.layout.activity_debugging)
}
