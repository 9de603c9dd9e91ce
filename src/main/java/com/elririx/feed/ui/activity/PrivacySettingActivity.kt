/*
 * Sets the title, then inflates activity_privacy_setting through data binding and gives it a new
 * PrivacySettingViewModel made with this activity. Only the binding holds the view model; the
 * activity keeps no reference to it.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.elririx.feed.R
import com.elririx.feed.data.viewmodel.PrivacySettingViewModel
import com.elririx.feed.databinding.ActivityPrivacySettingBinding

/**
 * The privacy settings screen (PrivacySettingViewModel).
 */
class PrivacySettingActivity : BaseToolbarActivity() {
    companion object {
        fun intentForLaunch(ctx: Context) = Intent(ctx, PrivacySettingActivity::class.java)
    }

    override fun initData() = setTitle(R.string.privacy_setting)

    override fun initView() {
        val binding: ActivityPrivacySettingBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_setting)
        binding.viewModel = PrivacySettingViewModel(this)
    }
}
