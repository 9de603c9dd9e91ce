/*
 * Maps the tab item layout's root and its name TextView, which is found by id, into the fields of
 * its base binding. Nothing else is bound. With no variables or observed fields, every override is
 * empty or returns false.
 */
package com.elririx.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elririx.feed.R;

/** widget_category_tab_bar_item binds no expression: CategoryTabBarItem fills tvName. */
public class WidgetCategoryTabBarItemBindingImpl extends WidgetCategoryTabBarItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The name view is stored at index 1 of the bindings array. Index 0 is the root, so
        // mapBindings is told there are 2 views.
        sViewsWithIds.put(R.id.tv_name, 1);
    }

    public WidgetCategoryTabBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private WidgetCategoryTabBarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable value is tracked; tvName is only handed to the
        // base class to be held.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        // Clears the root's mapping tag and registers this binding on it, so the binding can later
        // be fetched from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
