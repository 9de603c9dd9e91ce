/*
 * Drives the main screen: it loads the client parameters, starts the SDKs, ads, push and log
 * forwarding those parameters call for, and then builds the category pager with its bottom tab
 * bar. Control runs from fetchParams, through an optional Pangolin init, to
 * checkVolcengineNeedInit and initSettings, which calls updateViewPager, which activates the first
 * category. bindTo must run before any of this, since the lateinit binding is read by nearly every
 * step. currentTabIndex, cachedFragments and the snackbar are shared by the tab, back-press and
 * message paths.
 */
package com.elririx.feed.data.viewmodel

import android.os.Build
import android.os.Debug
import android.os.Trace
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.elririx.adsupport.AdManager
import com.elririx.adsupport.AppEnv
import com.elririx.feed.App
import com.elririx.feed.BR
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.MixinChannels
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.component.analysis.EventWhitelist
import com.elririx.feed.data.entity.ClientParamsResponseEntity
import com.elririx.feed.data.model.MainModel
import com.elririx.feed.databinding.ActivityMainBinding
import com.elririx.feed.databinding.WidgetCategoryTabBarItemBinding
import com.elririx.feed.ui.activity.MainActivity
import com.elririx.feed.ui.fragment.CategoryFragment
import com.elririx.feed.ui.fragment.LazyLoadFragment
import com.elririx.feed.ui.view.CategoryTabBarItem
import com.elririx.feed.utils.ChannelTabHistoryUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.FlattenerAnalysisForwardUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.MyttV2LogForwardUtils
import com.elririx.feed.utils.SogouPushUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.elririx.feed.volcengine.VolcengineSdk
import com.elririx.mediaplayersupport.MediaPlayerUtils
import com.elririx.pangolin.PangolinUtils
import com.elririx.pushsupport.MyPushManager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import org.greenrobot.eventbus.EventBus

/**
 * Also acts as the SmartTabLayout TabProvider, so the bottom tab bar asks this class for each tab
 * view through createTabView.
 */
class MainViewModel(var activity: MainActivity, var model: MainModel) :
    BaseViewModel(),
    SmartTabLayout.TabProvider {

    /**
     * Set only by bindTo; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * One-shot callback held in the companion object; activateCategory calls it once and then
     * clears it.
     */
    interface OnTabChangedListener {
        fun onTabChanged()
    }

    /**
     * Set to true only by initSettings, whose early return on true means only the first successful
     * fetch sets the screen up.
     */
    @get:Bindable
    var isClientParamsFetched: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.clientParamsFetched)
        }

    /**
     * True only when the model holds more than one category.
     */
    @get:Bindable
    var hasBottomTabBar: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasBottomTabBar)
        }

    /**
     * Read once when the view model is built, so later preference changes are not seen until it is
     * recreated.
     */
    val isShowSearchBtn = MyAppPreferences(activity).startWithSearchView

    val adapter: FragmentPagerAdapter by lazy {
        // Only the visible page's fragment is resumed.
        object : FragmentPagerAdapter(
            activity.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            /**
             * Falls back to creating a fragment, which also stores it in cachedFragments, so
             * currentFragment and onBackPress find the same instance.
             */
            override fun getItem(position: Int): Fragment =
                cachedFragments[position] ?: createFragmentForViewPager(position)

            override fun getCount(): Int = model.categoryCount

            override fun getPageTitle(position: Int): CharSequence? {
                val category = model.categories[position]
                return category.name
            }
        }
    }

    /**
     * Index of the active category; only activateCategory changes it.
     */
    private var currentTabIndex = 0
    private var snackbar: Snackbar? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Null while the pager has not yet created the fragment for the current index.
     */
    private val currentFragment: CategoryFragment?
        get() {
            return cachedFragments[currentTabIndex]
        }
    private var startFetchParamTime: Long = 0
    /**
     * Stays 0 until the first activation, so that activation reports a duration of 0.
     */
    private var tabActivatedTime: Long = 0
    /**
     * Returns 0 when there is no startup channel, when its launch limit is not yet reached, or
     * when the name is not found (indexOfFirst gives -1, coerced to 0). For example,
     * valid_for_launch_times 3 with 2 runs gives 0, but with 3 runs it gives that category's
     * index; a limit of 0 means no limit.
     */
    private val startupCategoryIndex: Int
        get() {
            val startupChannel = ClientParamsUtils.startupChannel
                ?: return 0
            val validTimes = startupChannel.valid_for_launch_times
            if (validTimes != 0) {
                if (validTimes > MyAppPreferences(activity).getRunningTimes()) {
                    return 0
                }
            }
            return model.categories.indexOfFirst { it.name == startupChannel.category }.coerceAtLeast(0)
        }

    fun onResume() {
        AdManager.attachFloatAd("float", binding.floatAdContainer)
    }

    fun onPause() {

    }

    /**
     * Disposing cancels any pending fetch or retry timer, so no callback touches the activity
     * after it is destroyed.
     */
    fun onDestroy() {
        AdManager.destroy()
        compositeDisposable.dispose()
    }

    /**
     * Returns false when the current tab's fragment has not been created, leaving the back press
     * to the caller.
     */
    fun onBackPress(): Boolean = cachedFragments[currentTabIndex]?.onBackPress() ?: false

    fun bindTo(binding: ActivityMainBinding) {
        Trace.beginSection("MVM_bindTo")
        this.binding = binding

        binding.viewModel = this
        binding.bottomTabBar.setCustomTabView(this)
        // Only a click on the already active tab is handled here, and only categories with
        // clickToRefresh true post a refresh; clicks on other tabs switch pages through the pager.
        binding.bottomTabBar.setOnTabClickListener { position ->
            if (currentTabIndex == position) {
                val category = model.categories[position]
                if (category.clickToRefresh == true) {
                    EventBus.getDefault().post(EventData.OnRefreshTabEventData(category.name))
                }
            }
        }

        binding.mainViewPager.adapter = adapter
        Trace.endSection()
    }

    /**
     * The previous name is read before currentTabIndex changes, and the old tab item is
     * deactivated before the new one is activated. The casts hold because createTabView inflates a
     * CategoryTabBarItem for each tab.
     */
    private fun activateCategory(index: Int) {
        val forward = model.categories[index].name
        // Stops all video playback before the switch, so nothing keeps playing from the page being
        // left.
        MediaPlayerUtils.releaseAllVideos()

        val previous = model.categories[currentTabIndex].name
        (binding.bottomTabBar.getTabAt(currentTabIndex) as CategoryTabBarItem).onDeactivated()
        currentTabIndex = index
        (binding.bottomTabBar.getTabAt(currentTabIndex) as CategoryTabBarItem).onActivated()

        // Stores the new category with its fragment's inner tab index (0 if the fragment is not
        // created yet); backToPreviousChannel later reads ChannelTabHistoryUtils.previous.
        ChannelTabHistoryUtils.current = Pair(forward, currentFragment?.currentTabIndex ?: 0)
        disposableOnTabChangedListener?.let {
            it.onTabChanged()
            disposableOnTabChangedListener = null
        }

        val current = System.currentTimeMillis()
        // Time spent on the tab being left: activated at 10000 ms and switched at 13500 ms gives
        // 3500.
        val duration = if (tabActivatedTime != 0L) current - tabActivatedTime else 0L
        tabActivatedTime = current

        EventBus.getDefault().postSticky(EventData.OnPersonalizedRecommendationOneOpenClickShowEventData())

        AnalysisUtils.buildEvent("activate_category")
                .addParamIfNotNull("previous", previous)
                .addParamIfNotNull("current", forward)
                .addParam("duration", duration)
                .dispatch()
    }

    /**
     * Called by SmartTabLayout for each position; the view is inflated with attachToRoot false so
     * the tab layout can attach it itself.
     */
    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter?): View {
        val category = model.categories[position]
        val binding = DataBindingUtil.inflate<WidgetCategoryTabBarItemBinding>(
            LayoutInflater.from(container.context),
            R.layout.widget_category_tab_bar_item,
            container,
            false
        )
        val tabItem: CategoryTabBarItem = (binding.root as CategoryTabBarItem)
        tabItem.bindTo(binding, category)
        return binding.root
    }

    /**
     * Runs once per view model, because initSettings returns early after its first run.
     */
    private fun updateViewPager() {
        Trace.beginSection("MVM_updateViewPager")
        adapter.notifyDataSetChanged()
        binding.mainViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (currentTabIndex != position) {
                    activateCategory(position)
                }
            }
        })
        // Keeps every category page alive; the adapter's behavior still resumes only the visible
        // one.
        binding.mainViewPager.offscreenPageLimit = model.categoryCount
        // Called after notifyDataSetChanged, so the tab bar builds its tabs from the loaded
        // category count.
        binding.bottomTabBar.setViewPager(binding.mainViewPager)
        hasBottomTabBar = model.categoryCount > 1
        binding.invalidateAll()
        val startIndex = startupCategoryIndex
        // Index 0 is the pager's initial page, so only other indexes need a jump, whose page
        // listener activates the category. The initial page is activated directly.
        if (startIndex > 0) {
            binding.mainViewPager.setCurrentItem(startIndex, false)
        } else {
            activateCategory(startIndex)
        }
        Trace.endSection()
    }

    private fun dismissSnackBar() {
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
    }

    fun onClickRefreshView(view: View) {
        dismissSnackBar()
        fetchParams()
    }

    /**
     * Shows an indefinite snackbar, replacing any current one, whose retry action calls the
     * callback.
     */
    private fun showRetryDialog(msg: String, callback: () -> Unit) {
        dismissSnackBar()
        snackbar = Snackbar.make(binding.contentLayout, msg, Snackbar.LENGTH_INDEFINITE).also {
            it.setAction(R.string.retry) {
                callback()
            }
            it.show()
        }
    }

    /**
     * Replaces any current snackbar with a long one; it is also shown before each retry of
     * fetchParams.
     */
    override fun showWarningDialog(msg: String) {
        dismissSnackBar()
        snackbar = Snackbar.make(binding.contentLayout, msg, Snackbar.LENGTH_LONG).also {
            it.show()
        }
    }

    /**
     * Gets the location, then the client params for that province. On error, retryWhen zips the
     * errors with range(1, 3), so there are at most three retries, waiting 2^i seconds: 2, 4 and
     * 8. After the third, range completes, the stream ends with no item, and firstOrError passes a
     * NoSuchElementException to the error handler, which shows the retry snackbar.
     */
    fun fetchParams() {
        isLoading = true
        startFetchParamTime = System.currentTimeMillis()

        LocationUtils.getLocationObservable
            .flatMap {
                ClientParamsUtils.getClientParamsObservable(it.province ?: "北京市", false)
            }
            .doOnError { Logger.e(it, "无法下载客户端配置") }
            .retryWhen { obs ->
                obs.zipWith(Observable.range(1, 3), BiFunction<Throwable, Int, Int> { _, i -> i })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        showWarningDialog(activity.resources.getString(R.string.network_warning))
                    }
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        Logger.w("下载客户端配置失败，稍后进行第 $it 次重试")
                        Observable.timer(2.0.pow(it.toDouble()).toLong(), TimeUnit.SECONDS)
                    }
            }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // When any channel redirect starts with "pangolin", the rest of setup waits
                    // for Pangolin's init callback.
                    if (checkPangolin(it)) {
                        PangolinUtils.init(App.instance) {
                            checkVolcengineNeedInit()
                            initSettings()
                        }
                    } else {
                        checkVolcengineNeedInit()
                        initSettings()
                    }
                },
                {
                    val errorMsg = activity.resources.getString(R.string.fetch_main_model_failed)
                    showRetryDialog(errorMsg) {
                        fetchParams()
                    }
                    // Cleared only on final failure; on success initSettings clears it.
                    isLoading = false
                    Debug.stopMethodTracing()
                }
            ).also {
                // Added so onDestroy can cancel the fetch.
                compositeDisposable.add(it)
            }
    }

    // 检查是否使用穿山甲
    private fun checkPangolin(entity: ClientParamsResponseEntity) =
        entity.params?.categories?.any { category ->
            category.channels?.any { channel ->
                channel.metadata?.redirect?.startsWith("pangolin") == true
            } ?: false
        } ?: false

    // 如果需要，初始化火山Sdk
    internal fun checkVolcengineNeedInit() {
        // Nothing happens when the app id is null or empty, including when sdkIntegration is null.
        val volcengineAppId = ClientParamsUtils.sdkIntegration?.volcengine_appid
        if (!volcengineAppId.isNullOrEmpty()) {
            VolcengineSdk.initVolcengineData(activity, volcengineAppId, DistributionChannelUtils.distributionChannel) {}
            AnalysisUtils.buildEvent("volcengine_event")
                .addParam("init", "1")
                .addParam("app_id", volcengineAppId)
                .dispatch()
        }
    }

    /**
     * model.init must run before updateViewPager, since the adapter's count and titles come from
     * the model.
     */
    internal fun initSettings() {
        if (isClientParamsFetched) return
        // 首次下载客户端配置完成
        isLoading = false
        isClientParamsFetched = true
        val deltaTime = System.currentTimeMillis() - startFetchParamTime
        Logger.d("Fetch params time-consuming: $deltaTime")
        model.init()
        EventWhitelist.onClientParamsLoaded()
        MixinChannels.init(activity)

        // The province comes from this call, while the city re-reads the location; the two can
        // differ if the location changes between the calls.
        val location = LocationUtils.getLocation()
        AdManager.appEnv = AppEnv(
            ClientParamsUtils.newsProviderName,
            SystemUtils.versionName.toFloatOrNull(),
            location?.province,
            LocationUtils.getLocation()?.city,
            DistributionChannelUtils.distributionChannel,
            "com.see.feed",
            UuidUtils.getUuid()
        )
        // Ad parameters are applied only when the client params carry them.
        ClientParamsUtils.adParamsEntity?.let {
            AdManager.updateParams(activity, it)
        }

        // The pager is built after the model and the ad environment are ready.
        updateViewPager()
        ClientParamsUtils.preload(activity)

        MyPushManager.addTags(activity.applicationContext, CategoryViewModel.PUSH_TAGS)
        SogouPushUtils.callServiceForDownloadPush(activity)

        startHttpLogForwarding()
        applyNewsProvider()

        EventBus.getDefault().post(EventData.OnClientParamsFetched())
        AnalysisUtils.buildEvent("fetch_client_params")
                .addParam("province", LocationUtils.getLocation()?.province ?: "unknown")
                .addParam("dataSource", ClientParamsUtils.getNewsProvider())
                .addParam("time-consuming", deltaTime)
                .dispatch()

        // The launch intent is handled only after the categories and pager exist.
        activity.checkLaunchPayload(activity.intent)

        Debug.stopMethodTracing()
    }

    /**
     * If the previous category is not the current one, it switches the pager to it; otherwise the
     * current fragment switches back to its previous inner tab.
     */
    fun backToPreviousChannel() {
        Logger.d("Goto previous channel tab: ${ChannelTabHistoryUtils.previous}")
        ChannelTabHistoryUtils.previous?.let { previous ->
            if (model.categories[currentTabIndex].name != previous.first) {
                val backIndex = model.categories.indexOfFirst { it.name == previous.first }
                // The previous category may be gone from the client params.
                if (backIndex < 0) return@let
                binding.mainViewPager.setCurrentItem(backIndex, true)
                // The page listener has activated it already when the page changed.
                if (currentTabIndex != backIndex) activateCategory(backIndex)
            } else {
                currentFragment?.backToPreviousChannelTab(previous)
            }
        }
    }

    private fun startHttpLogForwarding() {
        // The blacklist is a comma-separated list matched against the lowercased manufacturer:
        // with "huawei,oppo" on "HUAWEI", forwarding is skipped. A missing list, or an empty
        // string (whose split gives [""]), lets forwarding start.
        val blacklist = ClientParamsUtils.additionParamsEntity?.remote_log_blacklist?.split(",")
        if (blacklist.isNullOrEmpty() || !blacklist.contains(Build.MANUFACTURER.lowercase(Locale.getDefault()))) {
            Logger.d("启动Flattener日志服务")
            FlattenerAnalysisForwardUtils.start()
        } else {
            Logger.d("${Build.MANUFACTURER.lowercase(Locale.getDefault())}位于远程日志的黑名单列表 $blacklist")
        }
    }

    /**
     * Only the MYTTV2 provider starts pingback forwarding; other providers start nothing here.
     */
    private fun applyNewsProvider() {
        when (ClientParamsUtils.getNewsProvider()) {
            ClientParamsUtils.NewsProvider.MYTTV2 -> {
                Logger.d("启动MyttV2 Pingback日志服务")
                MyttV2LogForwardUtils.start()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Static, so any caller can set the listener; the next activateCategory in any instance
     * consumes it.
     */
    companion object {
        // disposableOnTabChangedListener 执行一次后即清空
        var disposableOnTabChangedListener: OnTabChangedListener? = null
    }

    // 手动缓存Fragment
    internal val cachedFragments = HashMap<Int, CategoryFragment>()
    /**
     * Stores each created fragment by position, overwriting any earlier one, so that getItem,
     * currentFragment and onBackPress use the same instance.
     */
    internal fun createFragmentForViewPager(position: Int): LazyLoadFragment {
        val category = model.categories[position]
        return CategoryFragment.create(category.name, category.channelCount).also {
            cachedFragments[position] = it
        }
    }
}
