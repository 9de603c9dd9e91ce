/*
 * Shows a channel's news article in a web page. Launch intents carry the article and the channel
 * as Serializable extras, and the base launcher also sets a need-related flag. initData asks
 * createViewModel for the provider's view model. initView then binds that view model to
 * activity_detail_container and wires the toolbar. Every lifecycle callback, the back key and
 * activity results are forwarded to the view model. Subclasses override createViewModel and may
 * override the share and text size handlers.
 */
package com.elririx.feed.ui.activity.newsdetail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elririx.feed.R
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.viewmodel.ChannelNewsDetailViewModel
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel
import com.elririx.feed.data.viewmodel.baidu.BaiduNewsDetailViewModel
import com.elririx.feed.databinding.ActivityDetailContainerBinding
import com.elririx.feed.ui.activity.BaseActivity

/**
 * A news article in a web page (activity_detail_container) under the detail toolbar, whose buttons
 * change the text size and share the page. Back walks the page's history first. Subclasses give
 * the view model of their provider.
 */
open class BaseNewsDetailActivity : BaseActivity() {
    companion object {
        private const val EXTRA_MODEL = "model"
        private const val EXTRA_CHANNEL = "channel"
        private const val EXTRA_NEED_RELATED = "need_related"

        /**
         * Only this launcher sets the need-related extra, so intents from intentFor alone make
         * createViewModel read false.
         */
        fun intentForLaunch(ctx: Context, model: NewsDetailModel, channel: ChannelModel, needRelated: Boolean): Intent =
            intentFor(ctx, BaseNewsDetailActivity::class.java, model, channel).putExtra(EXTRA_NEED_RELATED, needRelated)

        /**
         * Each subclass's launcher uses this helper, so the model and channel extras keep the same
         * keys for all of them.
         */
        internal fun intentFor(ctx: Context, cls: Class<out BaseNewsDetailActivity>, model: NewsDetailModel, channel: ChannelModel): Intent =
            Intent(ctx, cls).putExtra(EXTRA_MODEL, model).putExtra(EXTRA_CHANNEL, channel)
    }

    lateinit var viewModel: CommonWebDetailViewModel

    /**
     * Read from the intent on each access. A missing or mistyped extra throws at the cast.
     */
    protected val model: NewsDetailModel
        get() = intent.getSerializableExtra(EXTRA_MODEL) as NewsDetailModel

    protected val channel: ChannelModel
        get() = intent.getSerializableExtra(EXTRA_CHANNEL) as ChannelModel

    /**
     * initStatusBar runs after initView, so the status bar is white before the view model's own
     * status bar setup.
     */
    override val statusBarColorResId: Int
        get() = R.color.white

    protected open fun createViewModel(): CommonWebDetailViewModel =
        BaiduNewsDetailViewModel(this, model, channel, intent.getBooleanExtra(EXTRA_NEED_RELATED, false))

    protected open fun onShareClicked(view: View) {
        (viewModel as ChannelNewsDetailViewModel).onShareButtonClicked(view)
    }

    protected open fun onTextSizeClicked() {
        (viewModel as ChannelNewsDetailViewModel).clickTextSizeChangePop()
    }

    /**
     * BaseActivity.onCreate runs this before initView, so viewModel is set by the time it is
     * bound.
     */
    override fun initData() {
        viewModel = createViewModel()
    }

    override fun initView() {
        viewModel.bindTo(DataBindingUtil.setContentView<ActivityDetailContainerBinding>(this, R.layout.activity_detail_container))
        // Read once: on a video page each read lays another toolbar over the page.
        val toolbar = viewModel.toolbar
        toolbar.setNavigationOnClickListener {
            // The mode is recorded before finish, so the view model's onPause and onDestroy
            // already see why the screen closed.
            viewModel.finishActivityMode = CommonWebDetailViewModel.FinishActivityMode.TOOL_BAR_BACK
            finish()
        }
        // A toolbar without one of these buttons is skipped by the ?. call and leaves it unwired.
        toolbar.findViewById<View>(R.id.tv_share)?.setOnClickListener { onShareClicked(it) }
        toolbar.findViewById<View>(R.id.tv_text_size)?.setOnClickListener { onTextSizeClicked() }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // This runs after the white colour is applied, so the view model's setup has the last
        // word.
        viewModel.initStatusBar()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        // The view model pauses before the activity does, and below it is destroyed before
        // super.onDestroy.
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The activity closes only when the view model returns false.
        if (!viewModel.onBackPressed()) super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed on, whatever its request code.
        viewModel.onFileChooseResult(requestCode, resultCode, data)
    }
}
