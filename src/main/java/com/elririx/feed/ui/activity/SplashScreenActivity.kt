/*
 * Runs the launch screen. On each resume it shows a privacy-policy dialog until acceptance is
 * stored. After that it asks for three runtime permissions one at a time and, once all three have
 * been asked, runs start-up work once: SDK and ad set-up plus analytics events. Then it either
 * opens the main activity at once (push payload, new user id, ad interval not yet passed, no ad)
 * or attaches a splash ad whose callbacks lead there. The hasAsk flags and hasStarted let
 * checkPermissions and checkParams be re-entered from onResume, dialog buttons and permission
 * callbacks without repeating work.
 */
package com.elririx.feed.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.elririx.adsupport.AdManager
import com.elririx.adsupport.AdSource
import com.elririx.adsupport.AppEnv
import com.elririx.adsupport.SplashAd
import com.elririx.adsupport.SplashAdSource
import com.elririx.feed.App
import com.elririx.feed.R
import com.elririx.feed.common.EventData
import com.elririx.feed.component.AdPreferences
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.component.analysis.AnalysisUtils
import com.elririx.feed.databinding.DialogSplashBinding
import com.elririx.feed.databinding.DialogSplashPolicyReminderBinding
import com.elririx.feed.utils.ApiServerUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.DistributionChannelUtils
import com.elririx.feed.utils.LaunchUtils
import com.elririx.feed.utils.PermissionUtils
import com.elririx.feed.utils.ProcessUtils
import com.elririx.feed.utils.SdkUtils
import com.elririx.feed.utils.SystemUtils
import com.elririx.feed.utils.UuidUtils
import com.orhanobut.logger.Logger

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

import java.util.Locale

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.widget.QuickPopup

class SplashScreenActivity : FragmentActivity() {
    companion object {
        /**
         * URL value that, when found on a link in the policy text, reopens the first privacy
         * dialog instead of opening a page.
         */
        const val GO_BACK_DIALOG = "goBackDialog"
    }
    /**
     * Popup at the top of the screen shown while a permission request is open; each show method
     * replaces it, and it is dismissed at the start of checkPermissions and in every permission
     * callback.
     */
    var basePop: QuickPopup? = null

    /**
     * Cleared in onPause and set at the end of onResume, so an ad dismissed while the screen is in
     * the background defers leaving until the next resume.
     */
    private var canJump = false
    /**
     * The privacy dialog currently shown; showDialog overwrites it and
     * showPrivacyPolicyDialogIfNeeded dismisses it first, so repeated resumes don't stack dialogs.
     */
    var dialog: AlertDialog? = null
    /**
     * Read once at construction; only hideInsets uses it.
     */
    private val currentApiVersion = Build.VERSION.SDK_INT

    /**
     * Splash ad returned by AdManager.attachSplashView, or null when none was attached; destroyed
     * in onDestroy.
     */
    private var ad: SplashAd? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each hasAsk flag becomes true once its permission is held, its request callback has run, or
     * earlier requests are reported; checkParams waits for all three.
     */
    private var hasAskReadPhoneState = false
    private var hasAskAccessCoarseLocation = false
    private var hasAskWriteExternalStorage = false
    /**
     * Set by checkParams the first time all three flags are true.
     */
    private var hasStarted = false

    /**
     * Asks for at most one missing permission per call, in the order phone state, coarse location,
     * storage. Example: phone state already held, location missing. The phone flag is set, the
     * location popup and request start, isDuringRequestPermission skips storage, and the final
     * checkParams returns at the location flag. The callbacks only call checkParams, so the next
     * permission is asked on a later checkPermissions call, such as the one from onResume.
     */
    private fun checkPermissions() {
        // Clears a popup left from an earlier request before another may be shown.
        if (basePop != null)
            basePop?.dismiss()

        // When earlier requests are reported, all three flags are set without asking and start-up
        // proceeds.
        if (PermissionUtils.hasBeenRequested(App.getInstance())) {
            hasAskReadPhoneState = true
            hasAskAccessCoarseLocation = true
            hasAskWriteExternalStorage = true
            checkParams()
            return
        }
        // Keeps a later permission from being requested while an earlier request is still open.
        var isDuringRequestPermission = false
        if (!hasAskReadPhoneState) {
            if (PermissionUtils.isGetPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                hasAskReadPhoneState = true
            }
            else {
                isDuringRequestPermission = true
                // The explanatory popup is shown before the system request, and the request
                // callback dismisses it.
                showReadPhoneState()
                // 权限
                PermissionUtils.request(this, arrayOf(Manifest.permission.READ_PHONE_STATE)) {
                    basePop?.dismiss()
                    // The callback takes no result, so the flag means "asked", not "granted".
                    hasAskReadPhoneState = true
                    checkParams()
                }
            }
        }
        if (!isDuringRequestPermission) {
            if (!hasAskAccessCoarseLocation) {
                if (PermissionUtils.isGetPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    hasAskAccessCoarseLocation = true
                }
                else {
                    isDuringRequestPermission = true
                    showAccessCoarseLocation()
                    // 权限
                    PermissionUtils.request(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        basePop?.dismiss()
                        hasAskAccessCoarseLocation = true
                        checkParams()
                    }
                }
            }
        }
        if (!isDuringRequestPermission) {
            if (!hasAskWriteExternalStorage) {
                if (PermissionUtils.isGetPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    hasAskWriteExternalStorage = true
                }
                else {
                    // This branch doesn't set isDuringRequestPermission; the checkParams below
                    // still returns early because the storage flag is still false.
                    showWriteExternalStorage()
                    // 权限
                    PermissionUtils.request(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        basePop?.dismiss()
                        hasAskWriteExternalStorage = true
                        checkParams()
                    }
                }
            }
        }
        // Goes past its guards only when all three flags are true, for example when every
        // permission was already held.
        checkParams()
    }

    /**
     * The three show methods differ only in layout; each shows a popup at top center and keeps it
     * in basePop for dismissal.
     */
    private fun showReadPhoneState() {
        basePop = QuickPopupBuilder.with(this)
                .contentView(R.layout.widget_persimmion_read_phone_state)
                .config(QuickPopupConfig().gravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                .show()
    }

    private fun showAccessCoarseLocation() {
        basePop = QuickPopupBuilder.with(this)
                .contentView(R.layout.widget_persimmion_access_coarse_location)
                .config(QuickPopupConfig().gravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                .show()
    }

    private fun showWriteExternalStorage() {
        basePop = QuickPopupBuilder.with(this)
                .contentView(R.layout.widget_persimmion_write_external_storage)
                .config(QuickPopupConfig().gravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL))
                .show()
    }

    /**
     * Sets up the SDKs, then sends a start event with process name and OAID and an app-list event
     * with the installed-package string, or "" when it is null. Within this class it is called
     * only from checkParams after the hasStarted guard, so it runs at most once per instance.
     */
    fun afterAgreePermission() {
        initSDK()
        AnalysisUtils.buildEvent("application_start").addParam("start_num", 1)
                .addParam("process_name", ProcessUtils.currentProcessName(this))
                .addParam("oaid", SystemUtils.getOaid())
                .dispatch()
        AnalysisUtils.allowOnly("flattener")
                .buildEvent("app_list")
                .addParam("apps", getAppList() ?: "")
                .dispatch()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A second copy started from the launcher while the app's task already exists finishes at
        // once and leaves the existing activities in front.
        if (!isTaskRoot) {
            val mainIntent = intent
            val action = mainIntent.action

            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }

        // Privacy and permission work starts in onResume, not here.
        setContentView(R.layout.activity_splash)
        hideInsets()
    }

    /**
     * Ignored until the policy is accepted. Otherwise the new intent replaces getIntent, so
     * enterMainActivity builds its payload from it, and the screen is left at once without an ad.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!isPrivacyPolicyAccepted(this)) return
        intent?.let {
            setIntent(it)
            checkPushMessage(it)
        }
        enterMainActivity()
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    /**
     * Example: ad dismissed while paused. onPause sets canJump false, next() from onDismiss sets
     * it true, and this resume sees true and calls next(), which opens the main activity. On the
     * first resume canJump is false, so it is only set to true.
     */
    override fun onResume() {
        super.onResume()
        showPrivacyPolicyDialogIfNeeded()
        if (canJump) {
            next()
        }
        canJump = true
    }

    /**
     * Called from the ad's onDismiss and onResume; it leaves only while canJump is true, otherwise
     * it arms canJump for the next resume.
     */
    private fun next() {
        if (canJump) {
            enterMainActivity()
        } else {
            canJump = true
        }
    }

    /**
     * Does nothing until acceptance is stored. Order: third-party SDKs, OAID, ad manager, then the
     * saved API server entity before the network update.
     */
    private fun initSDK() {
        if (isPrivacyPolicyAccepted(this)) {
            SdkUtils.initThirdPartySDK(App.getInstance())

            SystemUtils.initOaid(this)

            initAdManager()

            ApiServerUtils.loadSavedEntity()
            ApiServerUtils.updateFromNetwork()
        }
    }

    private fun enterMainActivity() {
        // The payload comes from the current intent, which onNewIntent may have replaced and
        // checkPushMessage may have given a LAUNCH_PAYLOAD_TYPE extra; finish() then closes
        // without a transition.
        LaunchUtils.enterMainActivity(this, LaunchUtils.Payload.fromIntent(intent))
        finish()
    }

    /**
     * A null or empty message adds nothing and sends no event. A message for which
     * LaunchUtils.isJson is true is tagged WITH_JSON and any other WITH_URL. The tag is written as
     * the enum's string onto the same intent that later reaches Payload.fromIntent.
     */
    private fun checkPushMessage(intent: Intent) {
        val msg = LaunchUtils.Payload.getMessage(intent)
        if (!msg.isNullOrEmpty()) {
            val payloadType = if (LaunchUtils.isJson(msg)) {
                LaunchUtils.PayloadType.WITH_JSON
            } else {
                LaunchUtils.PayloadType.WITH_URL
            }
            intent.putExtra("LAUNCH_PAYLOAD_TYPE", payloadType.toString())
            AnalysisUtils.allowOnly("flattener").buildEvent("click_push_notification")
                    .addParam("message", msg)
                    .dispatch()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reports Back and Home as handled, so Back doesn't close the splash screen; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the splash ad and any subscriptions when the screen goes away, whichever path
        // closed it.
        ad?.destroy()
        compositeDisposable.dispose()
        AnalysisUtils.buildEvent("onDestroy_SplashScreenActivity").addParam("num", 1).dispatch()
    }

    override fun finish() {
        super.finish()
        // Zero animations apply to every finish, including the exit button of the reminder dialog.
        overridePendingTransition(0, 0)
    }

    /**
     * Reached from checkPermissions and from every permission callback; it returns until all three
     * flags are true, and the hasStarted check comes after them so a call made too early doesn't
     * use up the one start.
     */
    private fun checkParams() {
        if (!hasAskReadPhoneState) { return }
        if (!hasAskAccessCoarseLocation) { return }
        if (!hasAskWriteExternalStorage) { return }
        // Start-up runs once, however often onResume and the permission callbacks come back here.
        if (hasStarted) { return }
        hasStarted = true

        // Records that permissions have been requested.
        MyAppPreferences(App.getInstance()).put(MyAppPreferences.KEY_HAS_BEEN_REQUEST_PERMISSION, true)

        afterAgreePermission()
        // Runs before the payload check below, so a push message also gets its LAUNCH_PAYLOAD_TYPE
        // tag and event on this path.
        checkPushMessage(intent)

        Logger.d("Intent: ${intent.extras?.keySet()?.joinToString()}")

        // 如果有推送，不显示广告
        if (LaunchUtils.hasPayload(intent)) {
            enterMainActivity()
            return
        }

        // 如果是新注册的用户不显示广告
        if (UuidUtils.isNewUuid()) {
            Logger.d("新用户首次启动不显示开屏广告")
            enterMainActivity()
            return
        }

        val additionParamsEntity = ClientParamsUtils.getAdditionParamsEntity()
        // The configured interval is multiplied by 1000, e.g. 1800 becomes 1,800,000 ms; when the
        // entity or its field is null, AdManager's default is used.
        var splashScreenMinimumInterval = additionParamsEntity?.splash_minimum_interval?.let {
            it * 1000L
        }
        if (splashScreenMinimumInterval == null) {
            splashScreenMinimumInterval = AdManager.splashScreenMinimumInterval
        }
        // An ad is attached into the container, with the app logo view, only when AdManager
        // reports the interval has passed; otherwise ad stays null.
        ad = if (AdManager.splashAdIntervalExceeded(this, splashScreenMinimumInterval)) {
            AdManager.attachSplashView(this,
                    findViewById<ViewGroup>(R.id.container),
                    findViewById<View>(R.id.app_logo),
                    object : SplashAdSource.Listener {
                        override fun onClick(source: SplashAdSource) {
                            Logger.v("点击开屏广告: $source")
                        }

                        override fun onDismiss(source: SplashAdSource) {
                            Logger.v("开屏广告消失: $source")
                            // Dismiss goes through next(), so it respects canJump; errors below
                            // leave at once regardless.
                            next()
                        }

                        override fun onError(source: SplashAdSource, errorMsg: String) {
                            Logger.d("开屏广告错误: $errorMsg $source")
                            enterMainActivity()
                        }

                        override fun onExposure(source: SplashAdSource) {
                            // Hides the placeholder once the ad is actually shown, so the ad is
                            // visible.
                            findViewById<View>(R.id.splash_holder).visibility = View.GONE
                            Logger.v("开屏广告展示: $source")
                        }
                    })
        } else {
            // The interval is logged in whole minutes: 1,800,000 / 1000 / 60 = 30.
            Logger.t("ADSUPPORT").d("开屏广告间隔${splashScreenMinimumInterval / 1000 / 60}分钟内不再显示开屏广告")
            null
        }

        // Null means the interval hadn't passed or attachSplashView returned nothing; either way
        // the screen is left immediately.
        if (ad == null) {
            Logger.d("未配置开屏广告或者暂时无法获取")
            enterMainActivity()
        } else {
            Logger.d("开屏广告已使用")
        }
    }

    /**
     * Called on every resume and from GO_BACK_DIALOG links. With acceptance stored it goes on to
     * permissions; otherwise it builds the policy dialog, whose links are turned into in-app
     * spans.
     */
    fun showPrivacyPolicyDialogIfNeeded() {
        dialog?.dismiss()
        if (isPrivacyPolicyAccepted(this)) {
            checkPermissions()
        } else {
            Logger.d("需要显示隐私条款")
            val binding = DataBindingUtil.inflate<DialogSplashBinding>(
                    layoutInflater,
                    R.layout.dialog_splash, null, false)

            binding.tvContent.setLinkTextColor(ResourcesCompat.getColor(resources, R.color.linkColor, theme))
            setTextViewHtml(binding.tvContent, getText(R.string.privacy_policy_content))

            // Inter-word justification exists only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.tvContent.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
            }

            val activity = this
            // Exit doesn't leave here; it replaces this dialog with the reminder dialog.
            binding.tvExit.setOnClickListener {
                activity.dialog?.dismiss()

                activity.againShowPrivacyPolicyDialog()
            }

            binding.tvSure.setOnClickListener {
                activity.dialog?.dismiss()

                // Only the key's presence is checked by isPrivacyPolicyAccepted, so storing it at
                // all marks acceptance.
                MyAppPreferences(activity).put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)

                activity.checkPermissions()

                AnalysisUtils.buildEvent("privacy_policy_dialog").addParam("event", "accepted").dispatch()
                Logger.d("用户接受隐私条款")
            }

            showDialog(binding.root)

            AnalysisUtils.buildEvent("privacy_policy_dialog").addParam("event", "show").dispatch()
        }
    }

    /**
     * Second chance after Exit. Its Exit finishes the activity, and its Sure stores acceptance
     * exactly like the first dialog but logs accepted_again. A link in its text whose URL equals
     * GO_BACK_DIALOG brings back the first dialog.
     */
    private fun againShowPrivacyPolicyDialog() {

        Logger.d("显示个人信息保护指引")
        val binding = DataBindingUtil.inflate<DialogSplashPolicyReminderBinding>(
                layoutInflater,
                R.layout.dialog_splash_policy_reminder, null, false)

        binding.tvContent.setLinkTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimary, theme))
        binding.tvTitle.setText(R.string.privacy_policy_reminder)
        setTextViewHtml(binding.tvContent, getText(R.string.personal_information_protection_guidelines))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.tvContent.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }

        val activity = this

        binding.tvExit.setOnClickListener {
            activity.dialog?.dismiss()
            activity.finish()
        }

        binding.tvSure.setOnClickListener {
            activity.dialog?.dismiss()

            MyAppPreferences(activity).put(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED, true)

            activity.checkPermissions()

            AnalysisUtils.buildEvent("privacy_policy_dialog").addParam("event", "accepted_again").dispatch()
        }

        showDialog(binding.root)

        AnalysisUtils.buildEvent("privacy_policy_dialog").addParam("event", "show_again").dispatch()
    }

    private fun showDialog(view: View) {
        // Neither Back nor an outside touch cancels it, so only the dialog buttons close it.
        val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.Theme_AppCompat_Light_Dialog)).setCancelable(false)
        dialog = builder.create()
        dialog?.setCanceledOnTouchOutside(false)

        // Zero spacing lets the inflated layout fill the dialog.
        dialog?.setView(view, 0, 0, 0, 0)
        dialog?.show()

        // Width is set to 300 dp, converted by SystemUtils.dp2px, on the window's attributes after
        // show().
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = SystemUtils.dp2px(this, 300f)
        dialog?.window?.attributes = layoutParams
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range with the same flags. A
     * GO_BACK_DIALOG link reshows the policy dialog, which dismisses the current one first. Any
     * other URL opens UrlDetailActivity with that URL and an empty string.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                Logger.d("Clicked ${span.url}")
                if (span.url == GO_BACK_DIALOG) {
                    showPrivacyPolicyDialogIfNeeded()
                } else {
                    startActivity(UrlDetailActivity.intentForLaunch(this@SplashScreenActivity, span.url, ""))
                }
            }

            override fun updateDrawState(ds: TextPaint?) {
                super.updateDrawState(ds)
                // Links keep the dialog's link color but lose their underline.
                ds?.isUnderlineText = false
            }
        }
        // Range and flags were read before the old span is removed, since removal loses them.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * getText keeps the string resource's styling, so its links arrive as URLSpans.
     * LinkMovementMethod is needed for taps on the new spans to reach onClick.
     */
    private fun setTextViewHtml(textView: TextView, text: CharSequence) {
        val strBuilder = SpannableStringBuilder(text)
        // The spans are collected into an array first, so replacing them in the loop doesn't
        // disturb the iteration.
        val urls = strBuilder.getSpans(0, text.length, URLSpan::class.java)
        urls.forEach { makeLinkClickable(strBuilder, it) }
        textView.text = strBuilder
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * On API 21 and up, the top inset is replaced with 0 while left, right and bottom stay.
     * Example: a 24 dp status-bar inset becomes 0, so content draws under the now transparent
     * status bar. requestApplyInsets makes the listener run straight away.
     */
    private fun hideInsets() {
        if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            decorView.setOnApplyWindowInsetsListener { v, insets ->
                val defaultInsets = v.onApplyWindowInsets(insets)
                defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.systemWindowInsetLeft,
                        0,
                        defaultInsets.systemWindowInsetRight,
                        defaultInsets.systemWindowInsetBottom)
            }
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }

    /**
     * Builds the environment for AdManager. The version name must parse as a float, e.g. "2.3"
     * gives 2.3f but "2.3.1" gives null. The listener turns every ad callback into an "ad" event
     * tagged with provider name (uppercased in the default locale), position and posId.
     */
    private fun initAdManager() {
        val appEnv = AppEnv(
                clientVersion = SystemUtils.getVersionName().toFloatOrNull(),
                uuid = UuidUtils.getUuid(),
                packageName = "com.see.feed",
                distChannel = DistributionChannelUtils.getDistributionChannel())

        AdManager.init(this, appEnv, object : AdSource.Listener {
            override fun onOpenMiniProgram(adSource: AdSource, miniProgramId: String, path: String) {
                // Posted on the default EventBus for subscribers elsewhere to open the mini
                // program; this class only records the event.
                EventBus.getDefault().post(EventData.OnOpenMiniProgram(miniProgramId, path))
                AnalysisUtils.buildEvent("ad")
                        .addParam("provider", adSource.getProvider().name?.toUpperCase(Locale.getDefault()))
                        .addParam("position", adSource.getPosition())
                        .addParam("posId", adSource.getPosId())
                        .addParam("eventName", "open_mini_program")
                        .addParam("minaId", miniProgramId)
                        .addParam("path", path)
                        .addParamIfNotNull("newsProviderName", ClientParamsUtils.getNewsProviderName())
                        .dispatch()
            }

            override fun onOpenUrl(adSource: AdSource, url: String, title: String) {
                // Posted on the default EventBus for subscribers elsewhere to open the URL.
                EventBus.getDefault().post(EventData.OnOpenUrl(url, title))
                AnalysisUtils.buildEvent("ad")
                        .addParam("provider", adSource.getProvider().name?.toUpperCase(Locale.getDefault()))
                        .addParam("position", adSource.getPosition())
                        .addParam("posId", adSource.getPosId())
                        .addParam("eventName", "open_url")
                        .addParam("title", title)
                        .addParamIfNotNull("newsProviderName", ClientParamsUtils.getNewsProviderName())
                        .dispatch()
            }

            override fun onDismissed(adSource: AdSource, adInfo: Map<String, String>?) {
                AnalysisUtils.buildEvent("ad")
                        .addParam("provider", adSource.getProvider().name?.toUpperCase(Locale.getDefault()))
                        .addParam("position", adSource.getPosition())
                        .addParam("posId", adSource.getPosId())
                        .addParam("eventName", "dismissed")
                        .addParamIfNotNull("title", adInfo?.get("title"))
                        .addParamIfNotNull("newsProviderName", ClientParamsUtils.getNewsProviderName())
                        .dispatch()
            }

            override fun onLoaded(adSource: AdSource, count: Int) {
                AnalysisUtils.buildEvent("ad")
                        .addParam("provider", adSource.getProvider().name?.toUpperCase(Locale.getDefault()))
                        .addParam("position", adSource.getPosition())
                        .addParam("posId", adSource.getPosId())
                        .addParam("eventName", "loaded")
                        .addParam("loadedCount", count)
                        .addParamIfNotNull("newsProviderName", ClientParamsUtils.getNewsProviderName())
                        .dispatch()
            }

            override fun onError(adSource: AdSource, message: String) {
                AnalysisUtils.buildEvent("ad")
                        .addParam("provider", adSource.getProvider().name?.toUpperCase(Locale.getDefault()))
                        .addParam("position", adSource.getPosition())
                        .addParam("posId", adSource.getPosId())
                        .addParam("eventName", "error")
                        .addParam("content", message)
                        .addParamIfNotNull("newsProviderName", ClientParamsUtils.getNewsProviderName())
                        .dispatch()
            }

            override fun onClicked(adSource: AdSource, adInfo: Map<String, String>?) {
                // The stored click count is raised before the event is sent.
                AdPreferences(this@SplashScreenActivity).addClickedAdNum()
                AnalysisUtils.buildEvent("ad")
                        .addParam("provider", adSource.getProvider().name?.toUpperCase(Locale.getDefault()))
                        .addParam("position", adSource.getPosition())
                        .addParam("posId", adSource.getPosId())
                        .addParam("eventName", "clicked")
                        .addParamIfNotNull("title", adInfo?.get("title"))
                        .addParamIfNotNull("newsProviderName", ClientParamsUtils.getNewsProviderName())
                        .dispatch()
            }

            override fun onExposure(adSource: AdSource, adInfo: Map<String, String>?) {
                AnalysisUtils.buildEvent("ad")
                        .addParam("provider", adSource.getProvider().name?.toUpperCase(Locale.getDefault()))
                        .addParam("position", adSource.getPosition())
                        .addParam("posId", adSource.getPosId())
                        .addParam("eventName", "exposure")
                        .addParamIfNotNull("title", adInfo?.get("title"))
                        .addParamIfNotNull("newsProviderName", ClientParamsUtils.getNewsProviderName())
                        .dispatch()
            }
        })
    }

    /**
     * Every resource lookup in this activity, including the getText and color calls above, goes
     * through SystemUtils.fixedResource.
     */
    override fun getResources(): Resources {
        return SystemUtils.fixedResource(super.getResources())
    }

    /**
     * Presence of the key alone counts; its stored value is not read.
     */
    private fun isPrivacyPolicyAccepted(context: Context): Boolean {
        return MyAppPreferences(context).contains(MyAppPreferences.KEY_PRIVACY_POLICY_ACCEPTED)
    }

    /**
     * May return null; afterAgreePermission sends "" in that case.
     */
    private fun getAppList(): String? {
        return SystemUtils.getInstalledPackages(this)
    }
}
