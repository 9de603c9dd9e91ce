package com.elririx.pushsupport

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * One push vendor, as MyPushManager fans its calls out to it.
 */
interface MyPushProvider {
    fun onApplicationCreate(app: Application)
    fun registerPush(app: Application)
    fun unRegisterPush(app: Application)
    fun onActivityCreate(activity: Activity)
    fun addTags(ctx: Context, tags: List<String>)
    fun removeTag(ctx: Context, tag: String)
    fun setAlias(ctx: Context, alias: String)
}
