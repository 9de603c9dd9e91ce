/*
 * Holds typed view references for the personal information settings screen and declares the two
 * bindable variables, a view model and a search helper. A subclass must implement the setters. The
 * static inflate and bind methods all resolve to the activity_personal_information_setting layout.
 * Overloads without a component fall back to DataBindingUtil's default component.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;

public abstract class ActivityPersonalInformationSettingBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView switchTracelessReading;
    @NonNull
    public final AppCompatImageView switchTracelessSearch;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final com.elririx.feed.ui.view.TextSizeTextView tvTitle;
    /**
     * Subclass setters write this field, and getViewModel returns it unchanged; it stays null
     * until a view model is set.
     */
    @Bindable
    protected com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel mViewModel;
    /**
     * Set only through the abstract setSearchUtils; getSearchUtils may return null before then.
     */
    @Bindable
    protected com.elririx.feed.utils.SearchUtils mSearchUtils;

    /**
     * Each view argument is stored exactly once, so these final fields never change after
     * construction.
     */
    protected ActivityPersonalInformationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView switchTracelessReading, AppCompatImageView switchTracelessSearch, Toolbar toolbar
        , RelativeLayout toolbarLayout, com.elririx.feed.ui.view.TextSizeTextView tvTitle
        ) {
        // The local field count tells the superclass how many observable fields it must track for
        // change callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchTracelessReading = switchTracelessReading;
        this.switchTracelessSearch = switchTracelessSearch;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@Nullable com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel viewModel);
    @Nullable
    public com.elririx.feed.data.viewmodel.PersonalInformationSettingViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setSearchUtils(@Nullable com.elririx.feed.utils.SearchUtils searchUtils);
    @Nullable
    public com.elririx.feed.utils.SearchUtils getSearchUtils() {
        return mSearchUtils;
    }
    @NonNull
    public static ActivityPersonalInformationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component, so both paths inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalInformationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller attaches
        // the returned root view.
        return ViewDataBinding.<ActivityPersonalInformationSettingBinding>inflateInternal(inflater, R.layout.activity_personal_information_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPersonalInformationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalInformationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and no attachment, so the inflated tree stands alone until the
        // caller adds it somewhere.
        return ViewDataBinding.<ActivityPersonalInformationSettingBinding>inflateInternal(inflater, R.layout.activity_personal_information_setting, null, false, component);
    }
    @NonNull
    public static ActivityPersonalInformationSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalInformationSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast holds only if that view came from this same
        // layout.
        return (ActivityPersonalInformationSettingBinding)bind(component, view, R.layout.activity_personal_information_setting);
    }
}
