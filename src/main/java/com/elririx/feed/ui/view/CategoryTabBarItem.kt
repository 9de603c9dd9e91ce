package com.elririx.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elririx.feed.data.model.CategoryTabItemModel
import com.elririx.feed.databinding.WidgetCategoryTabBarItemBinding

/**
 * A bottom tab: shows its category's name, highlighted while the category is the active one.
 */
class CategoryTabBarItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun bindTo(binding: WidgetCategoryTabBarItemBinding, category: CategoryTabItemModel) {
        binding.tvName.text = category.name
    }

    fun onActivated() {
        isSelected = true
    }

    fun onDeactivated() {
        isSelected = false
    }
}
