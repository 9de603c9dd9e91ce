/*
 * Hosts the main screen: it injects a MainViewModel, binds the main layout, and turns EventBus
 * events (item clicks, push messages, URL requests, stick items, debug messages) into forward
 * navigation through SwipUtils, usually followed by an analytics event. It registers with EventBus
 * in onCreate and unregisters in onDestroy, so handlers fire only while the activity is alive.
 * initData must run before initView, which needs the injected viewModel. Three fields steer the
 * flow: isEnteringChildActivity, set by checkLaunchPayload and cleared by the next onResume, skips
 * the splash check once. lastBackKeyPressed drives double-press-to-exit. activityAlive is exposed
 * to other classes.
 */
package com.elririx.feed.ui.activity

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.jaeger.library.StatusBarUtil
import com.elririx.adsupport.AdManager
import com.elririx.feed.App
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.data.model.ChannelModel
import com.elririx.feed.data.model.NewsDetailModel
import com.elririx.feed.data.model.dopam.DopamNewsDetailModel
import com.elririx.feed.data.model.myttv2.MyttV2NewsDetailModel
import com.elririx.feed.data.viewmodel.MainViewModel
import com.elririx.feed.databinding.ActivityMainBinding
import com.elririx.feed.di.mainactivity.MainActivityModule
import com.elririx.feed.ui.activity.baidu.BaiduWebNewsDetailActivity
import com.elririx.feed.ui.activity.dopam.DopamNewsDetailActivity
import com.elririx.feed.ui.activity.myttv2.Myttv2NewsDetailActivity
import com.elririx.feed.ui.activity.newsdetail.BaseNewsDetailActivity
import com.elririx.feed.ui.adapter.NewsFeedQuickAdapter
import com.elririx.feed.umeng.UMengSdkUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.DownloadUtils
import com.elririx.feed.utils.InstanceStateUtils
import com.elririx.feed.utils.LaunchUtils
import com.elririx.feed.utils.OnBackPressPopupUtils
import com.elririx.feed.utils.PermissionUtils
import com.elririx.feed.utils.RunningTimeLogUtils
import com.elririx.feed.utils.SdkUtils
import com.elririx.feed.utils.StatusBarUtils
import com.elririx.feed.utils.SwipUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity() {

    override val statusBarColorResId: Int = R.color.colorPrimary

    /**
     * Set to true by every checkLaunchPayload call, even one with no payload, and reset by the
     * next onResume, so that resume skips the splash-screen decision exactly once.
     */
    private var isEnteringChildActivity = false

    override fun getResources(): Resources {
        // The text-size multiple comes from client params and falls back to 1f when the params
        // object or its field is null.
        return SystemUtils.fixedResourceBySetting(super.getResources(), ClientParamsUtils.additionParamsEntity?.main_activity_system_text_size_multiple ?: 1f)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so the utility's data is added to the bundle the framework has already
        // filled.
        InstanceStateUtils.saveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AnalysisUtils.buildEvent("onCreate_MainActivity").addParam("num", 1).dispatch()
        // State is restored and the theme is set before super.onCreate, because the theme must be
        // in place before any views are inflated.
        InstanceStateUtils.restoreSavedInstanceState(savedInstanceState)
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)
        // The activity is registered before this post, so its own sticky subscriber
        // onTextSizeChanged receives the event at once. That handler then removes the event and
        // posts the follow-up event.
        EventBus.getDefault().postSticky(EventData.OnTextSizeChanged())

        // Stays true until onDestroy clears it. Other classes can read it, but only this class can
        // write it.
        activityAlive = true
        Logger.d("Running times: ${MyAppPreferences(this).addRunningTimes()}")

        // WebView remote debugging is enabled in every non-release distribution channel.
        WebView.setWebContentsDebuggingEnabled(!DistributionChannelUtils.isRelease)
    }

    override fun initStatusBar() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtils.setOPPOStatusTextColor(false, this)
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When an already running activity receives a new intent, the launch payload is checked
        // again. This call also sets isEnteringChildActivity, so the following onResume skips the
        // splash check.
        checkLaunchPayload(intent)
    }

    override fun onStart() {
        super.onStart()
        AdManager.removeExpiredAndLoad()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The DOPAM provider reports the total item clicks counted in NewsFeedQuickAdapter before
        // teardown.
        if (ClientParamsUtils.newsProvider == ClientParamsUtils.NewsProvider.DOPAM) {
            AnalysisUtils.buildEvent("dopam_list_item_clicked").addParam("item_all_clicked_num", NewsFeedQuickAdapter.itemAllClickedNum).dispatch()
        }

        viewModel.onDestroy()
        MediaPlayerUtils.releaseAllVideos()
        // isInitialized avoids creating a MediaPlayer only to release it when no stick sound was
        // ever played.
        if (stickMediaPlayerLazy.isInitialized()) stickMediaPlayer.release()
        compositeDisposable.dispose()
        // Mirrors the register call in onCreate, so no handler can run on a destroyed activity.
        EventBus.getDefault().unregister(this)
        activityAlive = false
        UMengSdkUtils.onKillProcess(this)
    }

    private fun initAdSdksAndUpDataWidget() {
        // SDK setup tied to storage permission runs only when that permission is already granted.
        // Ad preload and the parameter fetch always run.
        if (PermissionUtils.isGetPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            SdkUtils.onPermissionRequested(this)
        }
        AdManager.preload(this, true)
        viewModel.fetchParams()
    }

    override fun initData() {
        // Builds a subcomponent with MainActivityModule and injects viewModel. Any access to
        // viewModel before this throws, because it is lateinit.
        app.component
                .plus(MainActivityModule(this))
                .inject(this)
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The binding must exist before viewModel.bindTo is called, and the ad and SDK setup runs
        // only after that.
        viewModel.bindTo(binding)
        initAdSdksAndUpDataWidget()
    }

    /**
     * Each handler in turn can consume the press: fullscreen video, then the view model, then the
     * exit popup. Only then does the double-press rule apply.
     */
    override fun onBackPressed() {
        // 是否是全屏视频
        if (MediaPlayerUtils.backFromWindowFull(this)) {
            return
        }
        if (viewModel.onBackPress()) {
            return
        }
        // 是否显示返回弹窗
        if (OnBackPressPopupUtils.onBackPress(this)) {
            return
        }
        // With lastBackKeyPressed at 0, a press at t=10000 gives 10000 > 2000, so the toast is
        // shown and 10000 is stored. A second press at t=11500 gives 1500, which exits, and
        // exactly 2000 ms also exits. A press at t=12500 would show the toast again.
        if (System.currentTimeMillis() - lastBackKeyPressed > EXIT_APP_THRESHOLD) {
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show()
            dopamFirstBackPressedFlush()
            lastBackKeyPressed = System.currentTimeMillis()
        } else {
            super.onBackPressed() // 退出应用
        }
    }

    /**
     * dopam 新闻源下第一次按返回键时刷新推荐频道
     */
    private fun dopamFirstBackPressedFlush() {
        // This runs only on the toast branch, that is, on the first press of each pair. It asks
        // the recommend channel of the home page to refresh.
        if (ClientParamsUtils.newsProvider == ClientParamsUtils.NewsProvider.DOPAM) {
            val current = ChannelModel(resources.getString(R.string.recommend), "", resources.getString(R.string.home_page), null)
            EventBus.getDefault().post(EventData.OnRefreshFeedEventData(current))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the popup utility reports that the user chose to leave, super.onBackPressed is
        // called directly so the back-press chain above is not run again.
        if (OnBackPressPopupUtils.onActivityResult(requestCode, resultCode)) {
            super.onBackPressed() // 退出应用
        }
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerUtils.onPause()
        // Pending downloads are cancelled whenever the screen leaves the foreground.
        DownloadUtils.cancelAll()
        viewModel.onPause()

        // The pause time is recorded as the last run time in the app preferences.
        App.instance.prefs.put(MyAppPreferences.KEY_LAST_RUN_TIME, System.currentTimeMillis())
    }

    override fun onResume() {
        // 此处记录app在处于后台的时间
        val runningOnBackgroundTime = App.runningOnBackgroundTime
        App.runningOnBackgroundTimeOnceUse = App.runningOnBackgroundTime

        viewModel.onResume()

        MediaPlayerUtils.onResume()

        App.instance.prefs.put(MyAppPreferences.KEY_LATEST_LAUNCH_TIME, System.currentTimeMillis())

        if (isEnteringChildActivity) {
            Logger.d("正在进入Web图文详细,不需要检查开屏")
            isEnteringChildActivity = false
        } else {
            // 后台时间超过广告周期则显示开屏广告, 但不能短于自定义时间
            val adCycle = ClientParamsUtils.additionParamsEntity?.splash_minimum_interval?.times(1000L)
                    ?: AdManager.getSplashScreenMinimumInterval()
            if (AdManager.splashAdIntervalExceeded(this, adCycle) && runningOnBackgroundTime > adCycle) {
                Logger.d("需要重新进入开屏界面! 后台时间: $runningOnBackgroundTime")
                startActivity(Intent(this, SplashScreenActivity::class.java))
                // Passing 0, 0 suppresses the transition animation, so the splash screen appears
                // with no visible switch.
                overridePendingTransition(0, 0)
            } else {
                Logger.d("不需要进入开屏界面! 后台时间: $runningOnBackgroundTime 超时时间: $adCycle")
            }
        }

        SystemUtils.printMemoryInfo()
        // super.onResume is called last, after the view model, media player and splash checks have
        // run.
        super.onResume()
    }

    private fun startUrlDetailActivity(url: String) {
        SwipUtils.forward(this, UrlDetailActivity.intentForLaunch(this, url, ""))
    }

    private fun startSogouActivity(url: String) {
        SwipUtils.forward(this, Intent(this, SogouPushDetailActivity::class.java).apply {
            this.putExtra("url", url)
        })
    }

    /**
     * return true if handled launch payload
     */
    fun checkLaunchPayload(intent: Intent?): Boolean {
        isEnteringChildActivity = true

        val handled = intent?.let {
            if (LaunchUtils.hasPayload(it)) {
                Logger.d("携带了启动参数, 尝试处理参数")
                LaunchUtils.Payload.fromIntent(it)?.let {
                    when (it.type) {
                        LaunchUtils.PayloadType.WITH_URL -> {
                            startUrlDetailActivity(it.content)
                            LaunchUtils.removePayload(intent)
                        }
                        LaunchUtils.PayloadType.WITH_SOGOU_URL -> {
                            startSogouActivity(it.content)
                            LaunchUtils.removePayload(intent)
                        }
                        LaunchUtils.PayloadType.WITH_JSON -> {
                            if (ClientParamsUtils.isLoaded()) {
                                Logger.d("客户端参数已获取， 尝试显示推送信息")
                                // The result pair becomes the item and channel of a push event,
                                // which onPushMessageClicked then opens.
                                LaunchUtils.processModel(it.content)?.also { result ->
                                    EventBus.getDefault().post(EventData.OnPushMessageClickedEventData(result.first, result.second))
                                }
                                LaunchUtils.removePayload(intent)
                            } else {
                                Logger.d("客户端参数尚未获取成功，无法显示推送信息")
                            }
                        }
                        else -> {}
                    }
                    true
                }
            } else {
                null
            }
        }
        return handled ?: false
    }

    @Subscribe
    fun onNewsItemClicked(eventData: EventData.OnNewsItemClickedEventData) {
        // The detail activity is chosen by the item's model subtype. Every other type opens the
        // base detail screen with false as its last argument.
        when (eventData.item) {
            is MyttV2NewsDetailModel -> {
                SwipUtils.forward(this, Myttv2NewsDetailActivity.intentForLaunch(this, eventData.item, eventData.channel))
            }
            is DopamNewsDetailModel -> {
                SwipUtils.forward(this, DopamNewsDetailActivity.intentForLaunch(this, eventData.item, eventData.channel))
            }
            else -> {
                SwipUtils.forward(this, BaseNewsDetailActivity.intentForLaunch(this, eventData.item, eventData.channel, false))
            }
        }
        AnalysisUtils.buildEvent("click_news_item")
                .addParam("title", eventData.item.title)
                .addParam("hasVideo", eventData.item.hasVideo)
                .addParam("numImages", eventData.item.imageSize)
                .addParam("content_category", eventData.channel.categoryName)
                .addParam("content_channel", eventData.channel.keyword)
                .addParam("category", eventData.channel.categoryName)
                .addParam("channel", eventData.channel.title)
                .dispatch()
    }

    @Subscribe
    fun onBeautyImageClicked(eventData: EventData.OnBeautyImageClickedEventData) {
        // The item is cast to NewsDetailModel before the base detail screen is launched.
        SwipUtils.forward(this, BaseNewsDetailActivity.intentForLaunch(this, eventData.item as NewsDetailModel, eventData.channel, false))
        AnalysisUtils.buildEvent("click_beauty_image")
                .addParam("title", eventData.item.title)
                .addParam("numImages", eventData.item.imageSize)
                .addParam("content_category", eventData.channel.categoryName)
                .addParam("content_channel", eventData.channel.keyword)
                .addParam("category", eventData.channel.categoryName)
                .addParam("channel", eventData.channel.title)
                .dispatch()
    }

    @Subscribe
    fun onPushMessageClicked(eventData: EventData.OnPushMessageClickedEventData) {
        Logger.d("onPushMessageClicked: item: ${eventData.item} channel: ${eventData.channel}")
        // Push items always open the base detail screen, whatever their model subtype.
        SwipUtils.forward(this, BaseNewsDetailActivity.intentForLaunch(this, eventData.item, eventData.channel, false))
        AnalysisUtils.buildEvent("show_news_item_from_push")
                .addParam("title", eventData.item.title)
                .addParam("hasVideo", eventData.item.hasVideo)
                .addParam("numImages", eventData.item.imageSize)
                .addParam("channel", eventData.channel.title)
                .dispatch()
    }

    @Subscribe
    fun onOpenUrl(eventData: EventData.OnOpenUrl) {
        SwipUtils.forward(this, UrlDetailActivity.intentForLaunch(this, eventData.url, eventData.title))
    }

    @Subscribe
    fun onOpenMiniProgram(eventData: EventData.OnOpenMiniProgram) {
    }

    @Subscribe
    fun onEnableChannel(eventData: EventData.OnEnableChannel) {

    }

    @Subscribe
    fun onEnterDebuggingActivity(eventData: EventData.OnEnterDebuggingActivityEventData) {
        SwipUtils.forward(this, Intent(this, DebuggingActivity::class.java))
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTextSizeChanged(eventData: EventData.OnTextSizeChanged) {
        // The sticky event is removed so that later registrations do not receive it again.
        EventBus.getDefault().removeStickyEvent(eventData)
        EventBus.getDefault().post(EventData.OnTextSizeChangedAndInvalidView())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDebugMessage(eventData: EventData.OnDebugMessage) {
        // The message is shown only in development or debugging channels. In all other channels it
        // is ignored.
        if (DistributionChannelUtils.isDevelopment || DistributionChannelUtils.isDebugging)
            Toast.makeText(this, eventData.message, Toast.LENGTH_LONG).show()
    }

    @Subscribe
    fun onBaiduNewsItemClicked(eventData: EventData.OnBaiduNewsItemClickedEventData) {
        Logger.d("OnBaiduNewsItemClickedEventData")
        SwipUtils.forward(this, BaiduWebNewsDetailActivity.intentForLaunch(this, eventData.url, eventData.channel))
    }

    /**
     * The MediaPlayer is created on the first play_mp3 click. The Lazy object is kept as its own
     * field so onDestroy can test isInitialized.
     */
    private val stickMediaPlayerLazy = lazy {
        MediaPlayer.create(this, R.raw.stick)
        }
    private val stickMediaPlayer by stickMediaPlayerLazy

    @Subscribe
    fun onStickItemClicked(eventData: EventData.OnStickItemClickedEventData) {
        when (eventData.item.action) {
            "play_mp3" -> {
                // Clicks made while the sound is playing are ignored instead of restarting it.
                if (!stickMediaPlayer.isPlaying) {
                    stickMediaPlayer.start()
                }
            }
            "open_webview" -> {
                // open_webview does nothing when target_url is null. Unknown actions also skip
                // navigation, but the analytics event below is still sent.
                eventData.item.target_url?.also {
                    SwipUtils.forward(this, UrlDetailActivity.intentForLaunch(this, it, ""))
                }
            }
        }
        AnalysisUtils.buildEvent("click_feed_stick")
                .addParam("action", eventData.item.action)
                .addParam("url", eventData.item.target_url)
                .dispatch()
    }

    @Subscribe
    fun onClientParamsFetched(eventData: EventData.OnClientParamsFetched) {
        RunningTimeLogUtils.send()
    }

    @Subscribe
    fun onBackPreviousChannelTab(eventData: EventData.OnBackPreviousChannelTab) {
        viewModel.backToPreviousChannel()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is passed to AdManager before normal dispatch, and the result of that
        // dispatch is returned unchanged.
        AdManager.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The View parameter matches the signature Android expects for a layout onClick handler.
     */
    fun goToSearchActivity(view: View) {
        SwipUtils.forward(this, SearchActivity.intentForLaunch(this))
        AnalysisUtils.buildEvent("click_search_btn_to_search_activity")
                .dispatch()
    }

    /**
     * Finishes the activity and, unless hasTransition is true, suppresses the exit animation.
     */
    private fun finish(hasTransition: Boolean = false) {
        super.finish()
        if (!hasTransition) {
            overridePendingTransition(0, 0)
        }
    }

    companion object {
        /**
         * This is the back-press window in milliseconds. A second press within it exits the app.
         */
        private const val EXIT_APP_THRESHOLD = 2000L
        const val LOW_MEMORY_THRESHOLD_PERCENT = 50f
        var activityAlive = false
            private set
    }

    @Inject
    lateinit var viewModel: MainViewModel

    lateinit var binding: ActivityMainBinding

    /**
     * Starts at 0, so the first back press always lands on the toast branch.
     */
    private var lastBackKeyPressed: Long = 0

    private val compositeDisposable = CompositeDisposable()
}

// activity alive intervals: onCreate -> onDestroy
// activity visible intervals: onResume -> onPause
