package com.elririx.feed.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.elririx.feed.ui.activity.SettingsActivity

/**
 * The main toolbar's entry into the settings screen.
 */
class SettingsEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        setOnClickListener { context.startActivity(Intent(context, SettingsActivity::class.java)) }
    }
}
