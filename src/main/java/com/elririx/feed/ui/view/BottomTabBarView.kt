package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import com.ogaclejapan.smarttablayout.SmartTabLayout

/**
 * The main screen's bottom bar: one CategoryTabBarItem per category, kept in step with the pager.
 */
class BottomTabBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    SmartTabLayout(context, attrs, defStyle)
