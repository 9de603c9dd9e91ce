/*
 * Screen showing the empty layout inside the toolbar base screen; on data setup it switches the
 * status bar to light mode, makes a separate OPPO text color call, and records an entry analytics
 * event.
 */
package com.elririx.pangolin

import androidx.databinding.DataBindingUtil
import com.jaeger.library.StatusBarUtil
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.ActivityEmptyBinding
import com.elririx.feed.ui.activity.BaseToolbarActivity
import com.elririx.feed.utils.StatusBarUtils
import com.see.feed.R

class NewsFavorActivity : BaseToolbarActivity() {
    override fun initView() {
        DataBindingUtil.setContentView<ActivityEmptyBinding>(this, R.layout.activity_empty)
    }

    override fun initData() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtils.setOPPOStatusTextColor(true, this)

        // The event carries enter=1 as its only parameter.
        AnalysisUtils.buildEvent("news_favor_activity").addParam("enter", 1).dispatch()
    }
}
