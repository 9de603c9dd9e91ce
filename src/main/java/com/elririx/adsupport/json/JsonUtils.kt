package com.elririx.adsupport.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi with Kotlin support. The parse functions return null (parseList an empty list) for null or
 * empty text; malformed JSON throws.
 */
object JsonUtils {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun <T> parse(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else moshi.adapter(clazz).fromJson(json)

    fun <T> parseList(json: String?, clazz: Class<T>): List<T> =
        if (json.isNullOrEmpty()) emptyList()
        else moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, clazz)).fromJson(json) ?: emptyList()

    fun <V> parseMap(json: String?, clazz: Class<V>): Map<String, V>? =
        if (json.isNullOrEmpty()) null
        else moshi.adapter<Map<String, V>>(Types.newParameterizedType(Map::class.java, String::class.java, clazz)).fromJson(json)

    /** Serialises by the runtime type of [obj], so lists, maps and entities all work. */
    fun serialize(obj: Any?): String = moshi.adapter(Any::class.java).nullSafe().toJson(obj)
}
