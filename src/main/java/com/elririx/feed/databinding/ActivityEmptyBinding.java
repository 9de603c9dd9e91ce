/*
 * Abstract binding type for activity_empty whose static factories inflate or bind the layout
 * through the default DataBindingComponent; the framework builds the concrete subclass that
 * matches the layout id.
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
 * A screen with a toolbar and an empty-state text.
 */
public abstract class ActivityEmptyBinding extends ViewDataBinding {

    protected ActivityEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityEmptyBinding>inflateInternal(inflater, R.layout.activity_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmptyBinding bind(@NonNull View view) {
        // The cast expects the view to carry the activity_empty layout.
        return (ActivityEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_empty);
    }
}
