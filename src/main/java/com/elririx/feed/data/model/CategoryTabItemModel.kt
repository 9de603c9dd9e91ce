package com.elririx.feed.data.model

import com.elririx.feed.utils.ClientParamsUtils

/**
 * A bottom tab: the client params' category of this name.
 */
class CategoryTabItemModel(val name: String) {
    private val category
        get() = ClientParamsUtils.getCategoriesEntity()?.find { it.name == name }

    val clickToRefresh: Boolean?
        get() = category?.click_to_refresh

    val channelCount: Int
        get() = category?.channels?.size ?: 0
}
