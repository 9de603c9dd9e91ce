/*
 * Base binding for dialog_splash_policy_reminder: holds the title, the content text and both
 * buttons as final fields, and its static inflate and bind methods create the concrete binding
 * with the default DataBindingComponent.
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
 * The reminder shown when the privacy policy is declined: a title, its text and the two buttons.
 */
public abstract class DialogSplashPolicyReminderBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvExit;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Each view is assigned once here; the fields are final and never rebound.
     */
    protected DialogSplashPolicyReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvExit, android.widget.TextView tvSure, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvExit = tvExit;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogSplashPolicyReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates dialog_splash_policy_reminder and returns the binding made for
        // that layout, typed by the explicit generic argument.
        return ViewDataBinding.<DialogSplashPolicyReminderBinding>inflateInternal(inflater, R.layout.dialog_splash_policy_reminder, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSplashPolicyReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the returned root to
        // its dialog or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSplashPolicyReminderBinding bind(@NonNull View view) {
        // Binds a view already inflated from dialog_splash_policy_reminder; the cast takes the
        // result as this binding type.
        return (DialogSplashPolicyReminderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_splash_policy_reminder);
    }
}
