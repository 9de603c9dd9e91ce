/*
 * Sets the title, then inflates activity_settings through data binding and passes the binding to a
 * new SettingsViewModel's bindTo. The activity itself keeps neither the view model nor the
 * binding.
 */
package com.elririx.feed.ui.activity

import androidx.databinding.DataBindingUtil
import com.elririx.feed.R
import com.elririx.feed.data.viewmodel.SettingsViewModel

/**
 * The settings screen (activity_settings bound to SettingsViewModel).
 */
class SettingsActivity : BaseToolbarActivity() {
    override fun initData() = setTitle(R.string.settings)

    override fun initView() = SettingsViewModel(this).bindTo(DataBindingUtil.setContentView(this, R.layout.activity_settings))
}
