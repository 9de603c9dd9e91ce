package com.elririx.feed.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A pager whose pages change at once, without the slide: every page change jumps, and swiping does
 * not move it (the pages' own horizontal lists keep their swipes).
 */
class ViewPagerWithoutTransition @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun setCurrentItem(item: Int) = super.setCurrentItem(item, false)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) = super.setCurrentItem(item, false)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
