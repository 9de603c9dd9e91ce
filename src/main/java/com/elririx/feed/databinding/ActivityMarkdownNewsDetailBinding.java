/*
 * Exposes the toolbar, root layout and content list of activity_markdown_news_detail together with
 * two bindable variables, a nullable share flag and the view model; the getters only return what a
 * subclass's setters store, so both read null before the first set.
 */
package com.elririx.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elririx.feed.R;
import com.elririx.feed.data.viewmodel.detailviewmodel.MarkdownNewsDetailViewModel;
import com.elririx.feed.ui.view.SmoothScrollBarRecyclerView;

/** Binding for R.layout.activity_markdown_news_detail: a share toolbar over the content list. */
public abstract class ActivityMarkdownNewsDetailBinding extends ViewDataBinding {
  /**
   * The toolbar is an included layout, held as its own ToolbarHasShareBinding rather than as a
   * plain view.
   */
  @NonNull
  public final ToolbarHasShareBinding mainToolbar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SmoothScrollBarRecyclerView rvContent;

  /**
   * Boolean rather than boolean, so unset and false are distinct.
   */
  @Bindable
  protected Boolean mIsShowShareAble;

  @Bindable
  protected MarkdownNewsDetailViewModel mViewModel;

  /**
   * The subclass must pass the three views in the declared order.
   */
  protected ActivityMarkdownNewsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarHasShareBinding mainToolbar, LinearLayout rootLayout, SmoothScrollBarRecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbar = mainToolbar;
    this.rootLayout = rootLayout;
    this.rvContent = rvContent;
  }

  public abstract void setIsShowShareAble(@Nullable Boolean isShowShareAble);

  @Nullable
  public Boolean getIsShowShareAble() {
    return mIsShowShareAble;
  }

  public abstract void setViewModel(@Nullable MarkdownNewsDetailViewModel viewModel);

  @Nullable
  public MarkdownNewsDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMarkdownNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a detached root, pass null and false.
    return ViewDataBinding.<ActivityMarkdownNewsDetailBinding>inflateInternal(inflater, R.layout.activity_markdown_news_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMarkdownNewsDetailBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from activity_markdown_news_detail.
    return (ActivityMarkdownNewsDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_markdown_news_detail);
  }
}
