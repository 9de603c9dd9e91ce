package com.elririx.feed.utils

/**
 * The search helper handed to the personal information settings layout (its variable SearchUtils).
 */
class SearchUtils
