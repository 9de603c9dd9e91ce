/*
 * Application entry: keeps the single instance for static access, sets up logging and push on
 * create, and measures time spent in the background. A lifecycle callback counts started
 * activities; when the count falls to zero it records the time, and when the next activity starts
 * it turns that into runningOnBackgroundTime.
 */
package com.elririx.feed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.di.AppComponent
import com.elririx.feed.di.DaggerAppComponent
import com.elririx.pushsupport.MyPushManager
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger

class App : Application() {
    companion object {
        private lateinit var app: App

        /**
         * instance and getInstance read the same field, and both throw until onCreate has run.
         */
        val instance: App
            @JvmName("instanceProperty") get() = app

        @JvmStatic
        fun getInstance(): App = app

        /**
         * How long the app last stayed in the background, in ms: set when its first activity starts
         * again, and 0 when an activity starts while another one is still visible.
         */
        var runningOnBackgroundTime: Long = 0
            private set
        var runningOnBackgroundTimeOnceUse: Long = 0
    }

    val prefs: MyAppPreferences by lazy { MyAppPreferences(this) }

    val component: AppComponent by lazy { DaggerAppComponent.create() }

    private var startedActivities = 0
    /**
     * 0 until the app first goes to the background, so the very first start reports 0.
     */
    private var backgroundSince = 0L

    override fun onCreate() {
        super.onCreate()
        app = this
        Logger.addLogAdapter(AndroidLogAdapter())
        MyPushManager.onApplicationCreate(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                MyPushManager.onActivityCreate(activity)

            override fun onActivityStarted(activity: Activity) {
                // Example: the last stop at 10,000 ms and the next first start at 25,000 ms give
                // 15,000; a start while another activity is visible gives 0.
                runningOnBackgroundTime =
                    if (startedActivities == 0 && backgroundSince > 0) System.currentTimeMillis() - backgroundSince else 0
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                // The count reaches zero only when every started activity has stopped; when
                // switching activities the new one starts before the old one stops, so no
                // background time is recorded.
                if (--startedActivities == 0) backgroundSince = System.currentTimeMillis()
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
