/*
 * Declares the binding for widget_category_tab_bar_item, which exposes its name TextView, together
 * with the static ways to obtain one. Both inflate overloads and bind use the default
 * DataBindingComponent. bind expects a view already inflated from this layout.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;

/**
 * A bottom tab: CategoryTabBarItem is its root and shows the category's name in tvName.
 */
public abstract class WidgetCategoryTabBarItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;

    protected WidgetCategoryTabBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass passes in the view it mapped, so tvName is set once and never replaced.
        this.tvName = tvName;
    }

    @NonNull
    public static WidgetCategoryTabBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates this layout and builds its binding; attachToRoot decides
        // whether the new view is added to root.
        return ViewDataBinding.<WidgetCategoryTabBarItemBinding>inflateInternal(inflater, R.layout.widget_category_tab_bar_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetCategoryTabBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters from the layout's root element are not applied until
        // the view is added to a parent later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetCategoryTabBarItemBinding bind(@NonNull View view) {
        // The layout id tells the library which binding to build for the view.
        return (WidgetCategoryTabBarItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_category_tab_bar_item);
    }
}
