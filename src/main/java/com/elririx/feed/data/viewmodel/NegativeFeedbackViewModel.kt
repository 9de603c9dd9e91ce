package com.elririx.feed.data.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.elririx.feed.R
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.NewsDetailModel

/**
 * Asks why the user dislikes a news item: a popup under the remove button lists the reasons, blocking the item's
 * source among them; picking one reports it (negative_feedback) and removes the item through onRemove.
 */
class NegativeFeedbackViewModel(
    private val ctx: Context,
    private val view: View,
    private val model: NewsDetailModel,
    private val onRemove: () -> Unit
) {
    fun popView() {
        val inflater = LayoutInflater.from(ctx)
        val content = inflater.inflate(R.layout.pop_negative_feedback, null)
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val reasons = ctx.resources.getStringArray(R.array.negative_feedback_reasons).toMutableList()
        if (model.source.isNotEmpty()) reasons.add(ctx.getString(R.string.block_source, model.source))
        val group = content.findViewById<ViewGroup>(R.id.ll_reasons)
        reasons.forEach { reason ->
            val item = inflater.inflate(R.layout.pop_negative_feedback_group_item, group, false) as TextView
            item.text = reason
            item.setOnClickListener {
                popup.dismiss()
                AnalysisUtils.buildEvent("negative_feedback")
                    .addParam("news_id", model.newsId)
                    .addParam("reason", reason)
                    .dispatch()
                onRemove()
            }
            group.addView(item)
        }
        popup.showAsDropDown(view)
    }
}
