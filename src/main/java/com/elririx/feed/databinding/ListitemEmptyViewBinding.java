/*
 * Base binding for listitem_empty_view, with no views or variables of its own. Its static inflate
 * and bind methods resolve that layout through the default DataBindingComponent and cast the
 * result to this type.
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
 * The not-ready view included in activity_main.
 */
public abstract class ListitemEmptyViewBinding extends ViewDataBinding {

    protected ListitemEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListitemEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListitemEmptyViewBinding>inflateInternal(inflater, R.layout.listitem_empty_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListitemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; with no parent, the layout params declared on the XML root are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemEmptyViewBinding bind(@NonNull View view) {
        // The view is expected to be the root inflated from listitem_empty_view.
        return (ListitemEmptyViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.listitem_empty_view);
    }
}
