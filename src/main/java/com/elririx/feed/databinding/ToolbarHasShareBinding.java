/*
 * Declares the binding for the share toolbar layout. It exposes the toolbar, share and title views
 * as public fields and holds a nullable Boolean shareable variable; the subclass supplies the
 * setter. The static inflate and bind methods return the concrete binding registered for that
 * layout through the default binding component.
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

/** Binding for R.layout.toolbar_has_share: a toolbar with a title and a share button. */
public abstract class ToolbarHasShareBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Boxed, so it can be null when never set; the subclass shows the share view only for true.
   */
  @Bindable
  protected Boolean mShareable;

  /**
   * The subclass passes in the views it mapped by position; they are stored as given.
   */
  protected ToolbarHasShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvShare, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  public abstract void setShareable(@Nullable Boolean shareable);

  @Nullable
  public Boolean getShareable() {
    return mShareable;
  }

  @NonNull
  public static ToolbarHasShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ToolbarHasShareBinding>inflateInternal(inflater, R.layout.toolbar_has_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarHasShareBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from this layout.
    return (ToolbarHasShareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_has_share);
  }
}
