/*
 * Declares the typed view references and the MainViewModel variable for activity_main, plus
 * factories that inflate or bind that layout with the default component. A concrete subclass hands
 * every view to the protected constructor and implements setViewModel; getViewModel only reads
 * back what that setter stored in mViewModel.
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
 * The main screen: the not-ready view while client params load, then the toolbar, the category
 * pages and the bottom tab bar.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * The view fields are final: callers read them directly after inflation instead of calling
     * findViewById.
     */
    @NonNull
    public final com.elririx.feed.ui.view.BottomTabBarView bottomTabBar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.view.View fakeStatusBar;
    @NonNull
    public final android.widget.FrameLayout floatAdContainer;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.elririx.feed.ui.view.ViewPagerWithoutTransition mainViewPager;
    @NonNull
    public final android.widget.RelativeLayout notReadyUi;
    @NonNull
    public final android.widget.ProgressBar pbFetchContent;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    @Bindable
    protected com.elririx.feed.data.viewmodel.MainViewModel mViewModel;

    /**
     * Views arrive in this fixed order from the subclass; swapping two of the same type, such as
     * the two RelativeLayouts, would compile but wire the wrong view.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, com.elririx.feed.ui.view.BottomTabBarView bottomTabBar, android.widget.LinearLayout contentLayout, android.view.View fakeStatusBar, android.widget.FrameLayout floatAdContainer, android.widget.ImageView imageView, com.elririx.feed.ui.view.ViewPagerWithoutTransition mainViewPager, android.widget.RelativeLayout notReadyUi, android.widget.ProgressBar pbFetchContent, androidx.appcompat.widget.Toolbar toolbar, android.widget.RelativeLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTabBar = bottomTabBar;
        this.contentLayout = contentLayout;
        this.fakeStatusBar = fakeStatusBar;
        this.floatAdContainer = floatAdContainer;
        this.imageView = imageView;
        this.mainViewPager = mainViewPager;
        this.notReadyUi = notReadyUi;
        this.pbFetchContent = pbFetchContent;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Implementations are expected to assign mViewModel, since getViewModel reads that field and
     * nothing else.
     */
    public abstract void setViewModel(@Nullable com.elririx.feed.data.viewmodel.MainViewModel viewModel);

    @Nullable
    public com.elririx.feed.data.viewmodel.MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.activity_main and returns the binding the framework
        // builds for it.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the caller adds the root view itself, such as through
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
