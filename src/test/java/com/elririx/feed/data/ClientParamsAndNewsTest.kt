package com.elririx.feed.data

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.StubServers
import com.elririx.feed.component.MyAppPreferences
import com.elririx.feed.data.entity.newynet.NewYnetPullResponseEntity
import com.elririx.feed.data.model.MainModel
import com.elririx.feed.utils.ApiServerUtils
import com.elririx.feed.utils.ClientParamsUtils
import com.elririx.feed.utils.HttpUtils
import com.elririx.feed.utils.LocationUtils
import com.elririx.feed.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientParamsAndNewsTest {
    @Test
    fun clientParamsForTheLocationThenANewsListAsModels() {
        StubServers.use()
        LocationUtils.getLocationObservable
            .flatMap { ClientParamsUtils.getClientParamsObservable(it.province ?: "北京市", true) }
            .blockingFirst()
        assertEquals("深圳市", LocationUtils.getLocation()?.city)
        assertTrue(ClientParamsUtils.isLoaded())

        val model = MainModel(App.instance).apply { init() }
        assertEquals(listOf("首页", "发现"), model.categories.map { it.name })
        assertEquals(listOf(3, 2), model.categories.map { it.channelCount })
        assertEquals("YOUR_BAIDU_CPU_APPID", MyAppPreferences(App.instance).getBaiduCpuAppId())
        val redirects = ClientParamsUtils.getCategoriesEntity()!!.flatMap { it.channels!! }.map { it.metadata?.redirect }
        assertEquals(listOf("news_list", "baidu_web_feed", "webview", "baidu_cpu_ad", "baidu_cpu_native_ad"), redirects)
        assertEquals(30L, ClientParamsUtils.getAdditionParamsEntity()?.splash_minimum_interval)
        assertEquals("splash", ClientParamsUtils.adParamsEntity?.sources?.first()?.position)

        val json = HttpUtils.get("${ApiServerUtils.current().api}/news?channel=recommend")
        val news = JsonUtils.parse(json, NewYnetPullResponseEntity::class.java)!!.data!!.map { it.toModel() }
        assertEquals(listOf("1001", "1002", "1003", "null"), news.map { it.newsId })
        assertEquals(listOf(1, 3, 0, 0), news.map { it.imageSize })
        assertEquals("hot", news[0].metaData["rd_reason"])
        assertEquals(TimeUtils.timestampFromString("2026-12-17 08:30:00"), news[0].publishTime)
        assertEquals(1797494400000L, news[1].publishTime)
        assertEquals("城市日报", news[0].source)
    }
}
