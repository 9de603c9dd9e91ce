// Stand-in for Kache (com.yundom.kache): the eviction policies a cache can be built with.
package com.yundom.kache.config

sealed interface Policy

/** Least recently used entries are evicted first. */
object LRU : Policy
