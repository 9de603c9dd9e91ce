/*
 * Holds the Toolbar and share TextView of the fragment_twk_web_toolbar layout, along with a
 * nullable Boolean shareable variable. Its static inflate and bind factories resolve that layout
 * through the default DataBindingComponent and cast the result to this type. A subclass implements
 * the setter and decides how the value reaches the views.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;

/** Binding for R.layout.fragment_twk_web_toolbar: the toolbar laid over a video page, with a share button. */
public abstract class FragmentTwkWebToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbarVideo;

  @NonNull
  public final TextView tvShare;

  /**
   * Null until setShareable runs, and getShareable returns it unchanged, so callers must handle
   * null as well as true and false.
   */
  @Bindable
  protected Boolean mShareable;

  protected FragmentTwkWebToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbarVideo, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarVideo = toolbarVideo;
    this.tvShare = tvShare;
  }

  /**
   * The implementing subclass stores the value, marks it dirty and queues a rebind, so views
   * change on the next binding pass rather than at once.
   */
  public abstract void setShareable(@Nullable Boolean shareable);

  @Nullable
  public Boolean getShareable() {
    return mShareable;
  }

  @NonNull
  public static FragmentTwkWebToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<FragmentTwkWebToolbarBinding>inflateInternal(inflater, R.layout.fragment_twk_web_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTwkWebToolbarBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from fragment_twk_web_toolbar; the binding
    // found for it is cast to this type.
    return (FragmentTwkWebToolbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_twk_web_toolbar);
  }
}
