package com.elririx.feed.utils

/**
 * One of the texts at random, or "" when there is none.
 */
fun Collection<String>?.random(): String = if (this.isNullOrEmpty()) "" else elementAt(kotlin.random.Random.nextInt(size))
