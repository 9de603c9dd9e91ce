/*
 * Declares the binding for the activity_detail_container layout. It holds final references to six
 * views from that layout, including the nested toolbar binding, and three bindable variables whose
 * setters are left to a subclass. The static inflate and bind methods create an instance for that
 * layout id or attach one to it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;
import com.elririx.feed.data.viewmodel.CommonWebDetailViewModel;

import pl.droidsonroids.gif.GifImageView;

@SuppressWarnings("unchecked")
public abstract class ActivityDetailContainerBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarHasTextSizeAndShareBinding mainToolbar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final GifImageView swipeHelpButton;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarVideoInYidian;

  @NonNull
  public final View viTop;

  /**
   * These bindable fields are only read in this class. Writing them and scheduling a rebind happen
   * in the subclass setters, so a direct field write would not refresh any view.
   */
  @Bindable
  protected Boolean mShareable;

  @Bindable
  protected CommonWebDetailViewModel mViewModel;

  @Bindable
  protected Boolean mIsShowTextSizeChangeImg;

  /**
   * _localFieldCount goes straight to the base class and sets how many observable objects the
   * subclass can register. The view arguments arrive already resolved from the inflated hierarchy.
   */
  protected ActivityDetailContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarHasTextSizeAndShareBinding mainToolbar, LinearLayout rootLayout,
      GifImageView swipeHelpButton, RelativeLayout toolbarLayout, Toolbar toolbarVideoInYidian,
      View viTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbar = mainToolbar;
    this.rootLayout = rootLayout;
    this.swipeHelpButton = swipeHelpButton;
    this.toolbarLayout = toolbarLayout;
    this.toolbarVideoInYidian = toolbarVideoInYidian;
    this.viTop = viTop;
  }

  public abstract void setShareable(@Nullable Boolean shareable);

  @Nullable
  public Boolean getShareable() {
    return mShareable;
  }

  public abstract void setViewModel(@Nullable CommonWebDetailViewModel viewModel);

  @Nullable
  public CommonWebDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setIsShowTextSizeChangeImg(@Nullable Boolean isShowTextSizeChangeImg);

  @Nullable
  public Boolean getIsShowTextSizeChangeImg() {
    return mIsShowTextSizeChangeImg;
  }

  /**
   * Inflates activity_detail_container under root. When attachToRoot is false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailContainerBinding>inflateInternal(inflater, R.layout.activity_detail_container, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view has no layout parameters from a container
   * until it is added to one.
   */
  @NonNull
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailContainerBinding>inflateInternal(inflater, R.layout.activity_detail_container, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one. The cast in the overload below
   * assumes the view was inflated from activity_detail_container.
   */
  public static ActivityDetailContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDetailContainerBinding)bind(component, view, R.layout.activity_detail_container);
  }
}
