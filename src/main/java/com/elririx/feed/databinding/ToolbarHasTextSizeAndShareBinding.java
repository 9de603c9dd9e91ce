/*
 * Declares the binding for a toolbar layout with a share view and a text size view. It exposes the
 * toolbar and both text views as public fields and holds two nullable Boolean variables, shareable
 * and isShowTextSizeChangeImg, whose setters the subclass supplies. The static inflate and bind
 * methods produce the concrete binding registered for that layout through the default binding
 * component.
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

/** Binding for R.layout.toolbar_has_text_size_and_share: the detail toolbar with its share and text size buttons. */
public abstract class ToolbarHasTextSizeAndShareBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Read back by getShareable; stays null until the setter runs.
   */
  @Bindable
  protected Boolean mShareable;

  /**
   * Its setter is abstract, so how this flag affects the text size view is decided by the
   * subclass.
   */
  @Bindable
  protected Boolean mIsShowTextSizeChangeImg;

  /**
   * The subclass passes in the views it resolved; they are stored unchanged as public fields.
   */
  protected ToolbarHasTextSizeAndShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvShare, TextView tvTextSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvShare = tvShare;
    this.tvTextSize = tvTextSize;
  }

  public abstract void setShareable(@Nullable Boolean shareable);

  @Nullable
  public Boolean getShareable() {
    return mShareable;
  }

  public abstract void setIsShowTextSizeChangeImg(@Nullable Boolean isShowTextSizeChangeImg);

  @Nullable
  public Boolean getIsShowTextSizeChangeImg() {
    return mIsShowTextSizeChangeImg;
  }

  @NonNull
  public static ToolbarHasTextSizeAndShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent provides layout params; the view is attached to it only when attachToRoot is
    // true.
    return ViewDataBinding.<ToolbarHasTextSizeAndShareBinding>inflateInternal(inflater, R.layout.toolbar_has_text_size_and_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarHasTextSizeAndShareBinding bind(@NonNull View view) {
    // The view is expected to be the root inflated from this layout.
    return (ToolbarHasTextSizeAndShareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_has_text_size_and_share);
  }
}
