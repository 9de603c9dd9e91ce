package com.elririx.feed.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elririx.feed.R

/**
 * A screen whose layout has a toolbar (id toolbar) with a title view (id tv_title): the title
 * shows the activity's title, and the toolbar's navigation button goes back.
 */
abstract class BaseToolbarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        findViewById<TextView?>(R.id.tv_title)?.text = title
    }
}
