package com.elririx.feed.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.elririx.feed.App
import com.elririx.feed.R

/**
 * Runs initData before initView, so what initData prepares (the injected view model, say) is in
 * place when the views are built. The status bar follows the content.
 */
abstract class BaseActivity : AppCompatActivity() {

    open val statusBarColorResId: Int = R.color.colorPrimaryDark

    val app: App
        get() = application as App

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initStatusBar()
    }

    open fun initStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, statusBarColorResId)
    }

    abstract fun initData()

    abstract fun initView()
}
