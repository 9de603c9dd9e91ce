package com.elririx.feed.utils

import com.elririx.adsupport.json.JsonUtils
import com.elririx.feed.App
import com.elririx.feed.component.MyAppPreferences
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * The user's province and city as the API server locates them, kept in MyAppPreferences.KEY_LOCATION.
 * The debug settings' province and city override them.
 */
object LocationUtils {
    data class Location(var province: String? = null, var city: String? = null)

    fun getLocation(): Location? {
        val prefs = MyAppPreferences(App.instance)
        val saved = JsonUtils.parse(prefs.getString(MyAppPreferences.KEY_LOCATION, null), Location::class.java)
        val province = prefs.getString(MyAppPreferences.KEY_OVERRIDE_PROVINCE, null)
        val city = prefs.getString(MyAppPreferences.KEY_OVERRIDE_CITY, null)
        if (province.isNullOrEmpty() && city.isNullOrEmpty()) return saved
        return Location(if (province.isNullOrEmpty()) saved?.province else province, if (city.isNullOrEmpty()) saved?.city else city)
    }

    /**
     * Fetches the location on the io scheduler on each subscription; when that fails it emits the
     * known location, or an empty one.
     */
    val getLocationObservable: Observable<Location> = Observable.fromCallable {
        val location = JsonUtils.parse(HttpUtils.get("${ApiServerUtils.current().api}/location"), Location::class.java)!!
        MyAppPreferences(App.instance).put(MyAppPreferences.KEY_LOCATION, JsonUtils.serialize(location))
        getLocation()!!
    }.onErrorReturn {
        Logger.e(it, "无法获取位置")
        getLocation() ?: Location()
    }.subscribeOn(Schedulers.io())
}
