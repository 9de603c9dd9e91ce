package com.elririx.feed.utils

/**
 * The type of the personal information settings layout's variable searchUtils, which the layout binds nothing from.
 */
class SearchUtils
