/*
 * Backs the settings screen through data binding. bindTo attaches this model to the layout and
 * fills the text size label. Each click handler opens a page with SwipUtils.forward and then logs
 * a settings_activity analytics event. The text size handler opens a TextSizeChangeModel popup
 * whose callback refreshes the label, so the label follows a new choice without rebinding. The
 * agreement and privacy links prefer the URL from client params and fall back to string resources.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.elririx.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.ActivitySettingsBinding
import com.elririx.feed.ui.activity.AgreementActivity
import com.elririx.feed.ui.activity.FeedBackActivity
import com.elririx.feed.ui.activity.PrivacySettingActivity
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import com.elririx.feed.utils.SwipUtils
import com.elririx.pangolin.NewsFavorActivity

class SettingsViewModel(val activity: Activity) : BaseObservable() {
	var binding : ActivitySettingsBinding? = null
	var textSizeStr = ObservableField("")
	var textSizeInt = ObservableInt(DopamTextSizeUtils.getNormalTextSize())
	/**
	 * Read once at construction, so later changes in client params are not seen here; it is null
	 * when the addition params are absent.
	 */
	val showTextSizeChange = ClientParamsUtils.getAdditionParamsEntity()?.enable_font_scale//控制是否开启字体设置页面
	// 是否存在跳转到 pangolin 的频道
	val showCollectionList: Boolean
		get() = ClientParamsUtils.getCategoriesEntity()?.any { category ->
			category?.channels?.any { channel ->
				channel?.metadata?.redirect?.startsWith("pangolin") == true
			} == true
		} ?: false

	
	/**
	 * Must run before the label is shown, since it sets the binding's viewModel and then loads
	 * textSizeStr and textSizeInt.
	 */
	fun bindTo(binding: ActivitySettingsBinding) {
		this.binding = binding
		binding.viewModel = this
		loadTextSizeStr()
	}
	
	private fun loadTextSizeStr() {
		// Maps the stored list size to a label; any other value, such as 130, falls back to the
		// middle label.
		val textSizeLabel = when(DopamTextSizeUtils.getDopamListTextSize()){
			100 -> R.string.text_size_small
			120 -> R.string.text_size_middle
			140 -> R.string.text_size_big
			160 -> R.string.text_size_huge
			else -> R.string.text_size_middle
		}
		textSizeStr.set(activity.resources.getString(textSizeLabel))
		textSizeInt.set(DopamTextSizeUtils.getNormalTextSize())
	}

	/**
	 * 更改字体大小
	 */
	fun clickTextSizeChangePop(view : View){
		// A new model is built on each click with no WebView, so its zoom step has nothing to act
		// on here; the callback reloads the label after a size is picked.
		TextSizeChangeModel(activity = activity,webView = null,onTextSizeChanged = { loadTextSizeStr() }).showTextSizeChangePopWindow()
		AnalysisUtils.buildEvent("settings_activity").addParam("click_text_size_change_pop",1).dispatch()
	}

	/**
	 * 跳转意见反馈页面
	 */
	fun goToFeedBackActivity(view : View){
		// With no feedback URL in client params the click does nothing and no event is logged.
		ClientParamsUtils.getFeedback()?.url?.run {
			SwipUtils.forward(activity,
					FeedBackActivity.intentForLaunch(activity,activity.getString(R.string.feed_back), this))
			AnalysisUtils.buildEvent("settings_activity").addParam("click_feed_back",1).dispatch()
		}
	}

	/**
	 * 跳转隐私设置activity
	 */
	fun goToPrivacySettingActivity(view : View){
		SwipUtils.forward(activity,
				PrivacySettingActivity.intentForLaunch(activity))
		AnalysisUtils.buildEvent("settings_activity").addParam("click_privacy_setting",1).dispatch()
	}

	/**
	 * 跳转用户协议
	 */
	fun goToUseragreement(view : View){
		// A null or empty server URL falls back to the bundled string resource.
		val url = if (ClientParamsUtils.getUserAgreement().isNullOrEmpty()) activity.resources.getString(R.string.useragreement_url) else ClientParamsUtils.getUserAgreement()
		url?.let {
			SwipUtils.forward(activity,
					AgreementActivity.intentForLaunch(activity,activity.getString(R.string.user_agreement), it))
			AnalysisUtils.buildEvent("settings_activity").addParam("click_user_agreement",1).dispatch()
		}
	}

	/**
	 * 跳转隐私政策
	 */
	fun goToPrivacy(view : View){
		val url = if (ClientParamsUtils.getPrivacyAgreement().isNullOrEmpty()) activity.resources.getString(R.string.privacy_url) else ClientParamsUtils.getPrivacyAgreement()
		url?.let {
			SwipUtils.forward(activity,
					AgreementActivity.intentForLaunch(activity,activity.getString(R.string.privacy_policy), it))
			AnalysisUtils.buildEvent("settings_activity").addParam("click_privacy_agreement",1).dispatch()
		}
	}

	/**
	 * 个人收藏
	 */
	fun goToCollectionListActivity(view : View){
		SwipUtils.forward(activity,  Intent(activity, NewsFavorActivity::class.java))
		AnalysisUtils.buildEvent("settings_activity").addParam("click_collection_list",1).dispatch()
	}

}
