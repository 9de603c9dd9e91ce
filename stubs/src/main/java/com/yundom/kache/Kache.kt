// Stand-in for Kache (com.yundom.kache): an in-memory cache, built by Builder, that evicts past its capacity.
package com.yundom.kache

import com.yundom.kache.config.LRU
import com.yundom.kache.config.Policy

class Kache<K, V> internal constructor(private val capacity: Int) {
    private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>) = size > capacity
    }

    fun exist(key: K): Boolean = map.containsKey(key)

    fun put(key: K, value: V) {
        map[key] = value
    }

    fun getSize(): Int = map.size
}

class Builder<K, V> {
    var policy: Policy = LRU
    var capacity: Int = 0

    fun build(): Kache<K, V> = when (policy) {
        LRU -> Kache(capacity)
    }
}
