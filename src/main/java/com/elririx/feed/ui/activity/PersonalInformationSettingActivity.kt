/*
 * Sets the title and creates the view model in initData, then in initView binds the layout to it
 * and routes the two switches' clicks to it. BaseActivity runs initData before initView, so the
 * lateinit view model already exists when the layout is bound. onResume asks the view model to
 * refresh the permissions each time the screen becomes active.
 */
package com.elririx.feed.ui.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.DataBindingUtil
import com.elririx.feed.R
import com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel
import com.elririx.feed.databinding.ActivityPersonalInformationSettingBinding

/**
 * The personal information settings screen (PersonalInformationSettingViewModel); the permission
 * states are read again each time the screen comes back, e.g. from the system settings.
 */
class PersonalInformationSettingActivity : BaseToolbarActivity() {
    companion object {
        fun intentForLaunch(ctx: Context) = Intent(ctx, PersonalInformationSettingActivity::class.java)
    }

    private lateinit var viewModel: PersonalInformationSettingViewModel

    override fun initData() {
        setTitle(R.string.personal_information_setting)
        viewModel = PersonalInformationSettingViewModel(this)
    }

    override fun initView() {
        val binding: ActivityPersonalInformationSettingBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_personal_information_setting)
        binding.viewModel = viewModel
        // These method references serve as click listeners, so each click passes the clicked View
        // to the view model method.
        binding.switchTracelessReading.setOnClickListener(viewModel::switchTracelessReading)
        binding.switchTracelessSearch.setOnClickListener(viewModel::switchTracelessSearch)
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first show as well, after onCreate has built the view model.
        viewModel.refreshPermissions()
    }
}
