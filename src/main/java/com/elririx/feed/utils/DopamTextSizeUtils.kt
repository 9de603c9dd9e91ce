package com.elririx.feed.utils

import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences

/**
 * The text size the user picked, in percent (100, 120, 140 or 160; MyAppPreferences.webTextSize).
 */
object DopamTextSizeUtils {
    private const val NORMAL_TEXT_SIZE_SP = 15

    @get:JvmName("dopamListTextSizeValue")
    val dopamListTextSize: Int
        get() = MyAppPreferences(App.instance).webTextSize

    fun getDopamListTextSize() = dopamListTextSize

    /** The normal text size in sp at the picked size, e.g. 18 at 120%. */
    fun getNormalTextSize(): Int = NORMAL_TEXT_SIZE_SP * getDopamListTextSize() / 100
}
