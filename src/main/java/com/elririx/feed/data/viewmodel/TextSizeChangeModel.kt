/*
 * Drives the font size popup. The constructor marks the option that matches the stored list size,
 * and showTextSizeChangePopWindow shows a full screen dialog bound to this model. Each option
 * handler stores the new size and calls upChangeTextSizeEvent, which sets the WebView zoom, runs
 * the caller's callback, and posts a sticky EventBus event and an analytics event.
 */
package com.elririx.feed.data.viewmodel

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.databinding.BaseObservable
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.PopTextSizeChangeBinding
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DopamTextSizeUtils
import org.greenrobot.eventbus.EventBus

class TextSizeChangeModel(private val activity: Activity,val webView: WebView?,private val onTextSizeChanged: ((Unit) -> Unit)? = null) : BaseObservable()  {
	var selectSmallTextSize = ObservableBoolean(false)
	var selectMiddleTextSize = ObservableBoolean(false)
	var selectBigTextSize = ObservableBoolean(false)
	var selectHugeTextSize = ObservableBoolean(false)
	/**
	 * Built once per model, so repeated shows and closePop all act on the same dialog.
	 */
	private val dialog = Dialog(activity, R.style.FullScreenDialog)

	init {
		// An unrecognized stored size leaves every option unselected.
		when(DopamTextSizeUtils.getDopamListTextSize()){
			100 -> selectSmallTextSize.set(true)
			120 -> selectMiddleTextSize.set(true)
			140 -> selectBigTextSize.set(true)
			160 -> selectHugeTextSize.set(true)
		}
	}

	fun showTextSizeChangePopWindow(){
		val binding: PopTextSizeChangeBinding = DataBindingUtil.inflate(
				LayoutInflater.from(activity), R.layout.pop_text_size_change,null, false)
		binding.textSizeChangeModel = this
		dialog.setContentView(binding.root)
		// Width and height are set to MATCH_PARENT, and the dialog is shown only when it has a
		// window.
		dialog.window?.let {
			val params = it.attributes
			params.width = WindowManager.LayoutParams.MATCH_PARENT
			params.height = WindowManager.LayoutParams.MATCH_PARENT
			it.attributes = params
			dialog.show()
		}
	}

	fun textSizeSmall(view : View){
		// Each option handler sets exactly one flag to true before saving the size to webTextSize.
		selectSmallTextSize.set(true)
		selectMiddleTextSize.set(false)
		selectBigTextSize.set(false)
		selectHugeTextSize.set(false)
		MyAppPreferences(activity).webTextSize = 100
		upChangeTextSizeEvent(100)
	}

	fun textSizeMiddle(view : View){
		selectSmallTextSize.set(false)
		selectMiddleTextSize.set(true)
		selectBigTextSize.set(false)
		selectHugeTextSize.set(false)
		MyAppPreferences(activity).webTextSize = 120
		upChangeTextSizeEvent(120)
	}

	fun textSizeBig(view : View){
		selectSmallTextSize.set(false)
		selectMiddleTextSize.set(false)
		selectBigTextSize.set(true)
		selectHugeTextSize.set(false)
		MyAppPreferences(activity).webTextSize = 140
		upChangeTextSizeEvent(140)
	}

	fun textSizeHuge(view : View){
		selectSmallTextSize.set(false)
		selectMiddleTextSize.set(false)
		selectBigTextSize.set(false)
		selectHugeTextSize.set(true)
		MyAppPreferences(activity).webTextSize = 160
		upChangeTextSizeEvent(160)
	}

	fun closePop(view : View){
		dialog.dismiss()
	}

	private fun upChangeTextSizeEvent(textSize : Int){
		// Zoom follows the choice only when the loaded page's host is in the whitelist. For
		// example, choosing 140 on a listed host sets textZoom to 140, while any other host gets
		// 100. With a null WebView both branches do nothing.
		if(ClientParamsUtils.getWebViewZoomWhitelist()?.contains(Uri.parse(webView?.url.orEmpty())?.host.orEmpty()) == true){
			webView?.settings?.textZoom = textSize
		}else{
			webView?.settings?.textZoom = 100
		}
		onTextSizeChanged?.invoke(Unit)
		// Sticky, so subscribers that register after the change still receive the latest event.
		EventBus.getDefault().postSticky(EventData.OnTextSizeChanged())
		AnalysisUtils.buildEvent("setfont").addParam("fontSize",textSize.toString()).dispatch()
	}
}
