package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.elririx.feed.utils.DopamTextSizeUtils

/**
 * A TextView whose text follows the text size the user picked (100% to 160% of its own size).
 */
class TextSizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * DopamTextSizeUtils.getDopamListTextSize() / 100f)
    }
}
