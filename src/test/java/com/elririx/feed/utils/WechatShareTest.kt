package com.elririx.feed.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.Signature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** WeChat's signing certificate cannot be put on a test package: the SDK's check of it passes here. */
@Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm", isInAndroidSdk = false)
class ShadowWechatSignature {
    companion object {
        @JvmStatic
        @Implementation
        fun validateAppSignature(ctx: Context, signatures: Array<Signature>?, check: Boolean) = true
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWechatSignature::class])
class WechatShareTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun withoutWechatAToastAndFalse() {
        assertFalse(WechatUrlShareUtils.share(ctx, "https://news.example.com/1.html", "t", "d"))
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        assertFalse(WechatMinaShareUtils(ctx, "p", "t", ByteArray(0)).share())
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun withWechatTheRequestForThePageIsSent() {
        shadowOf(ctx.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        assertTrue(WechatUrlShareUtils.share(ctx, "https://news.example.com/1.html", "Title", "d"))
        val extras = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.extras!!
        assertEquals("https://news.example.com/1.html", extras.getString("_wxwebpageobject_webpageUrl"))
        assertEquals("Title", extras.getString("_wxobject_title"))
        assertTrue(extras.getByteArray("_wxobject_thumbdata")!!.isNotEmpty())

        assertTrue(WechatMinaShareUtils(ctx, "a/b", "Mina", ByteArray(1)).addParam("id", "1").share())
        assertEquals("Mina", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.extras!!.getString("_wxobject_title"))
    }
}
