package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A pager whose pages change at once, without the slide: every page change asked for jumps. A swipe
 * still moves between pages.
 */
class ViewPagerWithoutTransition @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun setCurrentItem(item: Int) = super.setCurrentItem(item, false)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = super.setCurrentItem(item, false)
}
