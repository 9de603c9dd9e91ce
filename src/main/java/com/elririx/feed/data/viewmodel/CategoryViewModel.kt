package com.elririx.feed.data.viewmodel

import com.elririx.feed.utils.ClientParamsUtils

/**
 * The categories of the main screen as seen from outside: push tags are the category names of the
 * client params, so a push can be aimed at the readers of a category.
 */
class CategoryViewModel {
    companion object {
        val PUSH_TAGS: List<String>
            get() = ClientParamsUtils.getCategoriesEntity().orEmpty().mapNotNull { it.name }
    }
}
