/*
 * Base binding for activity_settings holding the bindable SettingsViewModel and the factories that
 * inflate or bind the layout with the default component; it exposes no view fields, so the rows
 * are reachable only inside the concrete subclass.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;

/**
 * The settings screen: text size, feedback, privacy settings, user agreement, privacy policy and
 * favourites.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
    /**
     * Null until the subclass's setViewModel stores it; getViewModel returns this field as is.
     */
    @Bindable
    protected com.elririx.feed.data.viewmodel.SettingsViewModel mViewModel;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.elririx.feed.data.viewmodel.SettingsViewModel viewModel);

    @Nullable
    public com.elririx.feed.data.viewmodel.SettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root stays detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View view) {
        // The cast assumes the view carries the activity_settings layout.
        return (ActivitySettingsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_settings);
    }
}
