/*
 * Base binding for dialog_splash that exposes the content text and the two buttons as final fields
 * and builds the concrete binding through the static inflate and bind factories, each using the
 * default DataBindingComponent.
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
 * The privacy policy dialog of the splash screen: its text and the two buttons.
 */
public abstract class DialogSplashBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvExit;
    @NonNull
    public final android.widget.TextView tvSure;

    /**
     * The fields are set once here from the mapped views and never change afterwards.
     */
    protected DialogSplashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvExit, android.widget.TextView tvSure) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvExit = tvExit;
        this.tvSure = tvSure;
    }

    @NonNull
    public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates dialog_splash and returns the binding made for that layout,
        // typed by the explicit generic argument.
        return ViewDataBinding.<DialogSplashBinding>inflateInternal(inflater, R.layout.dialog_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root comes back detached and its layout params
        // are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSplashBinding bind(@NonNull View view) {
        return (DialogSplashBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_splash);
    }
}
